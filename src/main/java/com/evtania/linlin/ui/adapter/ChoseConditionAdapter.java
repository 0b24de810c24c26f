/*
 * 选择条件列表适配器: shows one line of text per data item and reuses row views through a ViewHolder kept
 * in each row's tag. The items are either plain strings or ProvinceBean objects, and the
 * stringItems flag picks which. The flag must match the element type of the list, or the cast in
 * getView throws ClassCastException.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.ProvinceBean;
import com.evtania.linlin.ui.base.BaseListAdapter;

import java.util.List;

/**
 * 功能描述:选择条件适配器
 */

public class ChoseConditionAdapter extends BaseListAdapter {

    /**
     * True means each item is cast to String and shown as is; false, the default, means each item
     * is cast to ProvinceBean and its name is shown.
     */
    private boolean stringItems;

    public ChoseConditionAdapter(Context context, List mList) {
        super(context, mList);
    }

    /**
     * Only stores the flag and does not refresh the list, so set it before the rows are drawn.
     */
    public void setStringItems(boolean stringItems) {
        this.stringItems = stringItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoseConditionAdapter.ViewHolder holder;
        // A null convertView means there is no recycled row: inflate a new one and keep its holder
        // as the tag, so a reused row skips the view lookup.
        if (null == convertView) {
            convertView = getInflater()
                    .inflate(R.layout.item_chose_condition, parent, false);
            holder = new ChoseConditionAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChoseConditionAdapter.ViewHolder) convertView.getTag();
        }

        if (stringItems) {
            holder.itemCondition.setText((String) getDataList().get(position));
        } else {
            ProvinceBean bean = (ProvinceBean) getDataList().get(position);
            holder.itemCondition.setText(bean.getName());
        }


        return convertView;
    }

    /**
     * Holds the row's text view, which ButterKnife fills when the holder is constructed.
     */
    static class ViewHolder {
        @BindView(R.id.item_chose_condition_tv)
        TextView itemCondition;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
