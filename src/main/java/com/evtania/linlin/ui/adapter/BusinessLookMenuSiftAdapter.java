/*
 * Renders SiftBean entries as selectable filter rows, using the same row layout as the city menu.
 * getView reuses the recycled view and its tagged ViewHolder when one is offered, and otherwise
 * inflates a new row and tags it. Each call then sets the background, text colour and check-image
 * visibility from the bean's selected flag, and shows the bean's name.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.other.SiftBean;
import com.evtania.linlin.ui.base.BaseListAdapter;

import java.util.List;

public class BusinessLookMenuSiftAdapter extends BaseListAdapter<SiftBean> {
    public BusinessLookMenuSiftAdapter(Context context, List<SiftBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means nothing to reuse. The tag then carries the holder so that later
        // calls skip the view lookups.
        if (null == convertView) {
            convertView = getInflater().inflate(R.layout.item_businesslook_menucity, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SiftBean data = getDataList().get(position);
        // Unlike the industry list, the background also follows the selection here: light grey
        // when selected, white otherwise. Each branch sets all three properties, so a recycled row
        // never keeps the styling of a bean it showed earlier.
        if (data.isSelected()) {
            holder.businesslookMenucityContent.setBackgroundColor(getContext().getResources().getColor(R.color.graylight));
            holder.businesslookMenucityArea.setTextColor(getContext().getResources().getColor(R.color.text_black_register));
            holder.businesslookMenucityHook.setVisibility(View.VISIBLE);
        } else {
            holder.businesslookMenucityContent.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            holder.businesslookMenucityArea.setTextColor(getContext().getResources().getColor(R.color.text_common_color));
            holder.businesslookMenucityHook.setVisibility(View.GONE);
        }
        // The name is set after the styling, and it is set on every call.
        holder.businesslookMenucityArea.setText(data.getName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.businesslook_menucity_hook)
        ImageView businesslookMenucityHook;
        @BindView(R.id.businesslook_menucity_area)
        TextView businesslookMenucityArea;
        @BindView(R.id.businesslook_menucity_content)
        RelativeLayout businesslookMenucityContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
