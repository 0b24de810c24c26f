package com.evtania.linlin.bean.rxbus;

/**
 * RxBus event: show or hide the home screen's bottom tab bar.
 */
public class BottomBarVisibleBean {

    private boolean visible;

    public boolean isVisible() {
        return visible;
    }
}
