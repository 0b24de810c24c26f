package com.evtania.linlin.bean.rxbus;

/**
 * RxBus event: show or hide the subsidy red dot on the "my" tab.
 */
public class SubsidyDotBean {

    private boolean dotVisiable;

    public SubsidyDotBean(boolean dotVisiable) {
        this.dotVisiable = dotVisiable;
    }

    public boolean isDotVisiable() {
        return dotVisiable;
    }
}
