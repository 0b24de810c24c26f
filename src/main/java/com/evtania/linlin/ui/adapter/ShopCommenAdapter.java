/*
 * Lists a shop's review records in a ListView through BaseListAdapter. Each row shows the
 * reviewer's nickname, the score followed by the fraction string resource, and the review text.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.ShopDetailBean;
import com.evtania.linlin.ui.base.BaseListAdapter;

import java.util.List;

/**
 * The reviews of a medicine shop: who wrote it, the score given, and what was said.
 */
public class ShopCommenAdapter extends BaseListAdapter<ShopDetailBean.ReviewsBean.RecordsBean> {

    public ShopCommenAdapter(Context context, List<ShopDetailBean.ReviewsBean.RecordsBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without attaching, only when no recycled row is offered.
            convertView = getInflater().inflate(R.layout.item_shopcommen, parent, false);
        }
        // The score is joined to the string resource, so a score of 4 shows as 4 followed by that
        // resource's text.
        ShopDetailBean.ReviewsBean.RecordsBean record = getItem(position);
        ((TextView) convertView.findViewById(R.id.item_shopcommen_name)).setText(record.getNickName());
        ((TextView) convertView.findViewById(R.id.item_shopcommen_score))
                .setText(record.getScore() + getContext().getString(R.string.fraction));
        ((TextView) convertView.findViewById(R.id.item_shopcommen_content)).setText(record.getContent());
        return convertView;
    }
}
