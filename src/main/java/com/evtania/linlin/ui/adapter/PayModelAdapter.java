/*
 * Lists payment options in an adapter-backed list, one item_paymodel row per PayModelBean, showing
 * the option's name and a check box set from its selected flag. getView reuses a recycled row when
 * it is given one. It keeps the ViewHolder in the row's tag, so view lookup happens only when a
 * row is first inflated.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.PayModelBean;
import com.evtania.linlin.ui.base.BaseListAdapter;

import java.util.List;

public class PayModelAdapter extends BaseListAdapter<PayModelBean> {
    public PayModelAdapter(Context context, List<PayModelBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse; otherwise the tag set at inflation
        // holds that row's holder.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_paymodel, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PayModelBean bean = getList().get(position);
        holder.payModelName.setText(bean.getName());
        // The check state is taken from the bean on every call, so a recycled row never keeps
        // another option's tick; nothing here writes a toggled box back to the bean.
        holder.payModelCb.setChecked(bean.isSelected());
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.pay_model_name)
        TextView payModelName;
        @BindView(R.id.pay_model_cb)
        CheckBox payModelCb;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
