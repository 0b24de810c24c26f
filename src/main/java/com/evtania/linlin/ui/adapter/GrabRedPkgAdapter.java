/*
 * Shows a list of red packets. Each row switches between an opened look with a fixed label and an
 * unopened look with the packet's name, depending on isReceived. The row holder records the
 * title's original text size when it is first built, so an unopened row can return to that size
 * after being recycled from an opened one.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.GrabRedPkgBean;
import com.evtania.linlin.ui.base.BaseListAdapter;

import java.util.List;

public class GrabRedPkgAdapter extends BaseListAdapter<GrabRedPkgBean> {

    public GrabRedPkgAdapter(Context context, List<GrabRedPkgBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = getInflater()
                    .inflate(R.layout.item_grabredpkg, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GrabRedPkgBean grabRedPkgBean = getDataList().get(position);
        // Both branches set the image, the text and the size, because a recycled row carries over
        // all three from the packet it last showed.
        if (grabRedPkgBean.isReceived()) {
            holder.itemGrabredpkgStatus.setImageResource(R.drawable.img_redpkg_opened);
            holder.itemGrabredpkgTitle.setText(getContext().getString(R.string.already_received));
            // Received rows use a fixed 14sp size whatever the layout declares.
            holder.itemGrabredpkgTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            holder.itemGrabredpkgStatus.setImageResource(R.drawable.img_redpkg_not_open);
            holder.itemGrabredpkgTitle.setText(grabRedPkgBean.getName());
            // Restores the size saved at creation. COMPLEX_UNIT_PX is used because getTextSize
            // reports pixels. Without this line, a row recycled from a received packet would keep
            // 14sp.
            holder.itemGrabredpkgTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTitleSize);
        }

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.item_grabredpkg_status)
        ImageView itemGrabredpkgStatus;
        @BindView(R.id.item_grabredpkg_title)
        TextView itemGrabredpkgTitle;
        /**
         * Captured in the constructor right after binding and before any setTextSize call, so it
         * holds the size from the layout.
         */
        final float defaultTitleSize;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultTitleSize = itemGrabredpkgTitle.getTextSize();
        }
    }

}
