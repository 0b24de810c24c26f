package com.evtania.linlin.bean.rxbus;

/**
 * RxBus event: a scanned register code for the web page.
 */
public class QrCodeBean {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
