/*
 * Renders IndustryBean entries as selectable rows of an industry menu, reusing the city-menu row
 * layout. getView inflates a row only when no recycled view is offered, and keeps its ViewHolder
 * in the view's tag. It then restyles the row from the bean's selected flag: a selected row gets
 * the dark text colour and a visible check image, while other rows get the common colour and the
 * image is removed from the layout.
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
import com.evtania.linlin.bean.response.IndustryBean;
import com.evtania.linlin.ui.base.BaseListAdapter;

import java.util.List;

public class BusinessLookMenuIndustryTwoAdapter extends BaseListAdapter<IndustryBean> {
    public BusinessLookMenuIndustryTwoAdapter(Context context, List<IndustryBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to reuse. The holder is stored as the tag so
        // that later calls on the same view skip the view lookups.
        if (null == convertView) {
            convertView = getInflater().inflate(R.layout.item_businesslook_menucity, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IndustryBean data = getDataList().get(position);
        // Every row gets the same light grey background, selected or not.
        holder.businesslookMenucityContent.setBackgroundColor(getContext().getResources().getColor(R.color.graylight));
        // Both branches set the text colour and the image visibility. Otherwise a recycled row
        // would keep the look of the bean it showed before.
        if (data.isSelected()) {
            holder.businesslookMenucityArea.setTextColor(getContext().getResources().getColor(R.color.text_black_register));
            holder.businesslookMenucityHook.setVisibility(View.VISIBLE);
        } else {
            holder.businesslookMenucityArea.setTextColor(getContext().getResources().getColor(R.color.text_common_color));
            holder.businesslookMenucityHook.setVisibility(View.GONE);
        }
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
