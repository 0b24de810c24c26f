/*
 * Renders AdvertBean entries for an advert picker as rows with a title and an image. getView
 * reuses a recycled view with its tagged ViewHolder, or inflates and tags a new one. It then sets
 * the title and loads the image through ImageLoader from the bean's image tag.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.AdvertBean;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.ui.base.BaseListAdapter;

import java.util.List;

public class ChoseAdvertAdapter extends BaseListAdapter<AdvertBean> {
    public ChoseAdvertAdapter(Context context, List<AdvertBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means nothing can be reused. The tag keeps the holder for later calls
        // on the same view.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_choseadvert, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AdvertBean advertBean = getDataList().get(position);
        holder.itemChoseadvertTitle.setText(advertBean.getName());
        // The image is loaded again on every call, so a recycled row does not keep the previous
        // advert's picture.
        ImageLoader.loadImage(advertBean.getImgTag(), holder.itemChoseadvertImg, -1, 0);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_choseadvert_img)
        ImageView itemChoseadvertImg;
        @BindView(R.id.item_choseadvert_title)
        TextView itemChoseadvertTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
