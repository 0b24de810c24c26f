/*
 * Lists the people who received a red packet, one item_redpkggetdetail row per RecordBean, with
 * avatar, user name, amount and receive time. getView inflates a row only when no recycled view is
 * passed in. It keeps the row's ViewHolder in the view tag, so later calls skip the view lookup.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.RedpkgGetDetailBean;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.ui.base.BaseListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RedpkgGetDetailAdapter extends BaseListAdapter<RedpkgGetDetailBean.RecordBean> {
    public RedpkgGetDetailAdapter(Context context, List<RedpkgGetDetailBean.RecordBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_redpkggetdetail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RedpkgGetDetailBean.RecordBean bean = getList().get(position);
        ImageLoader.load(bean.getUserLogo(), holder.itemRedpkggetdetailHead, -1, 0);
        holder.itemRedpkggetdetailName.setText(bean.getUserName());
        // The R.string.money_unit_yuan text follows the amount directly, without a separator.
        holder.itemRedpkggetdetailMoney.setText(bean.getUserMoney() + getContext().getString(R.string.money_unit_yuan));
        // Drops the first ten characters of the receive time and shows the rest. A value of
        // exactly ten characters gives empty text; a shorter value makes substring throw, and so
        // does a null time.
        holder.itemRedpkggetdetailTime.setText(bean.getReceiveTime().substring(10));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_redpkggetdetail_head)
        CircleImageView itemRedpkggetdetailHead;
        @BindView(R.id.item_redpkggetdetail_money)
        TextView itemRedpkggetdetailMoney;
        @BindView(R.id.item_redpkggetdetail_name)
        TextView itemRedpkggetdetailName;
        @BindView(R.id.item_redpkggetdetail_time)
        TextView itemRedpkggetdetailTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
