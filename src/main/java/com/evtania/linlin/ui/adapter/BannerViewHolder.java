/*
 * Draws one page of a ConvenientBanner of BannerBean items. createView builds a centre-cropped
 * ImageView and keeps it, and UpdateUI loads the item's image into that same view.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.evtania.linlin.bean.response.BannerBean;
import com.evtania.linlin.comm.ImageLoader;

/**
 * One page of the business home's banner: the banner's picture.
 */
public class BannerViewHolder implements Holder<BannerBean> {

    /**
     * Set by createView and read by UpdateUI, so createView must run first for each holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {
        // The last loadImage argument here is 1, as in StoreImageHolder, where BannerViewHolder2
        // passes 0.
        ImageLoader.loadImage(data.getImgTag(), imageView, -1, 1);
    }
}
