/*
 * Stand-in for RxGalleryFinal 1.1.x (cn.finalteam.rxgalleryfinal), which Maven Central does not serve
 * (it was on JCenter). Only the members this app's callers use: pick one image and crop it. The real
 * library shows its own image grid; this one opens Android's own picker from its MediaActivity and,
 * like the real one, crops with uCrop.
 */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

/**
 * The short way into the picker, used in this order: getInstance, onCrop (with its crop options),
 * openGalleryRadioImgDefault, onCropImageResult. The last call lands before the picker returns, as
 * the picker runs in its own activity.
 */
public class RxGalleryFinalApi {

    private static final RxGalleryFinalApi instance = new RxGalleryFinalApi();
    private static RxGalleryFinal rxGalleryFinal;

    private RxGalleryFinalApi() {
    }

    /**
     * Starts a fresh picker set-up for the given activity, which the picker is opened from.
     */
    public static RxGalleryFinalApi getInstance(Activity context) {
        rxGalleryFinal = RxGalleryFinal.with(context);
        return instance;
    }

    /**
     * Turns cropping of the picked image on or off, and hands back the set-up for its crop options.
     */
    public static RxGalleryFinal onCrop(boolean flag) {
        return rxGalleryFinal.crop(flag);
    }

    /**
     * Opens the picker for a single image. The disposable hears once an image is picked (and
     * cropped, when cropping is on).
     */
    public static RxGalleryFinalApi openGalleryRadioImgDefault(
            RxBusResultDisposable<ImageRadioResultEvent> rxBusResultDisposable) {
        rxGalleryFinal.subscribe(rxBusResultDisposable).openGallery();
        return instance;
    }

    /**
     * The listener gets the cropped image as a File and says whether the picker closes after it.
     */
    public static RxGalleryFinalApi onCropImageResult(IRadioImageCheckedListener listener) {
        RxGalleryListener.getInstance().setRadioImageCheckedListener(listener);
        return instance;
    }
}
