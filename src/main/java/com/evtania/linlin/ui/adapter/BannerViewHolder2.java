/*
 * Draws one page of a ConvenientBanner of advert items. createView makes and keeps a
 * centre-cropped ImageView, and UpdateUI loads the advert's image into it.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.evtania.linlin.bean.response.AppIndexWebBean;
import com.evtania.linlin.comm.ImageLoader;

/**
 * One page of the medicine shop's banner: the advert's picture.
 */
public class BannerViewHolder2 implements Holder<AppIndexWebBean.AdvertListBean> {

    /**
     * Filled by createView. UpdateUI writes into it, so the two must be called in that order.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, AppIndexWebBean.AdvertListBean data) {
        // The same as BannerViewHolder, except that the last loadImage argument is 0 here instead
        // of 1.
        ImageLoader.loadImage(data.getImgTag(), imageView, -1, 0);
    }
}
