/*
 * Stand-in for RxGalleryFinal 1.1.x (cn.finalteam.rxgalleryfinal), which Maven Central does not serve
 * (it was on JCenter). Only the members this app's callers use: pick one image and crop it.
 */
package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.content.Intent;

import com.yalantis.ucrop.model.AspectRatio;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;

/**
 * One picker set-up: whether to crop, the crop's aspect ratio and largest result size.
 */
public class RxGalleryFinal {

    private final Context context;
    private boolean crop;
    private AspectRatio aspectRatio;
    private int maxResultWidth;
    private int maxResultHeight;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal crop(boolean flag) {
        crop = flag;
        return this;
    }

    /**
     * The crop keeps the ratio at index selectedByDefault; the real library also offers the others
     * as choices, and every caller here gives exactly one.
     */
    public RxGalleryFinal cropAspectRatioOptions(int selectedByDefault, AspectRatio... aspectRatios) {
        aspectRatio = aspectRatios[selectedByDefault];
        return this;
    }

    /**
     * The cropped image is scaled down, keeping its ratio, to fit within width by height pixels.
     */
    public RxGalleryFinal cropMaxResultSize(int width, int height) {
        maxResultWidth = width;
        maxResultHeight = height;
        return this;
    }

    RxGalleryFinal subscribe(RxBusResultDisposable<ImageRadioResultEvent> rxBusResultDisposable) {
        RxGalleryListener.getInstance().setRadioResultDisposable(rxBusResultDisposable);
        return this;
    }

    void openGallery() {
        Intent intent = new Intent(context, MediaActivity.class);
        intent.putExtra(MediaActivity.EXTRA_CROP, crop);
        if (aspectRatio != null) {
            intent.putExtra(MediaActivity.EXTRA_ASPECT_RATIO_X, aspectRatio.getAspectRatioX());
            intent.putExtra(MediaActivity.EXTRA_ASPECT_RATIO_Y, aspectRatio.getAspectRatioY());
        }
        intent.putExtra(MediaActivity.EXTRA_MAX_RESULT_WIDTH, maxResultWidth);
        intent.putExtra(MediaActivity.EXTRA_MAX_RESULT_HEIGHT, maxResultHeight);
        context.startActivity(intent);
    }
}
