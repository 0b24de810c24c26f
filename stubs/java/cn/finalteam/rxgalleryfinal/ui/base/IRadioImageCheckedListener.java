/*
 * Stand-in for RxGalleryFinal 1.1.x (cn.finalteam.rxgalleryfinal), which Maven Central does not serve
 * (it was on JCenter). Only the members this app's callers use.
 */
package cn.finalteam.rxgalleryfinal.ui.base;

/**
 * Hears of a finished crop.
 */
public interface IRadioImageCheckedListener {

    /** @param t the cropped image, a java.io.File */
    void cropAfter(Object t);

    /** @return true to close the picker after the crop, false to pick again */
    boolean isActivityFinish();
}
