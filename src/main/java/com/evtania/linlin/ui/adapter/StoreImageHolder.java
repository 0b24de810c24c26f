/*
 * Shows one image of a store's ConvenientBanner, where each item is an image address string loaded
 * straight into the centre-cropped view made by createView.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.evtania.linlin.comm.ImageLoader;

/**
 * One page of a store's picture banner: the picture at that address.
 */
public class StoreImageHolder implements Holder<String> {

    /**
     * Created by createView and reused by UpdateUI for every item bound to this holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Passes 1 as the last argument, as BannerViewHolder does.
        ImageLoader.loadImage(data, imageView, -1, 1);
    }
}
