package com.evtania.linlin.bean.rxbus;

/**
 * RxBus event: a scanned goods code for the web page.
 */
public class GoodsCodeBean {

    private String code;

    public GoodsCodeBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
