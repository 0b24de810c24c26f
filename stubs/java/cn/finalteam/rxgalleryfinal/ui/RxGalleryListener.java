/*
 * Stand-in for RxGalleryFinal 1.1.x (cn.finalteam.rxgalleryfinal), which Maven Central does not serve
 * (it was on JCenter). Only the members this app's callers use.
 */
package cn.finalteam.rxgalleryfinal.ui;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

/**
 * Holds the callbacks of the picker that is open, for its MediaActivity to reach. (The real library
 * sends the pick event over its own bus; this stand-in keeps the subscriber here too.)
 */
public class RxGalleryListener {

    private static final RxGalleryListener instance = new RxGalleryListener();

    private IRadioImageCheckedListener radioImageCheckedListener;
    private RxBusResultDisposable<ImageRadioResultEvent> radioResultDisposable;

    private RxGalleryListener() {
    }

    public static RxGalleryListener getInstance() {
        return instance;
    }

    public void setRadioImageCheckedListener(IRadioImageCheckedListener listener) {
        radioImageCheckedListener = listener;
    }

    public IRadioImageCheckedListener getRadioImageCheckedListener() {
        return radioImageCheckedListener;
    }

    public void setRadioResultDisposable(RxBusResultDisposable<ImageRadioResultEvent> disposable) {
        radioResultDisposable = disposable;
    }

    public RxBusResultDisposable<ImageRadioResultEvent> getRadioResultDisposable() {
        return radioResultDisposable;
    }
}
