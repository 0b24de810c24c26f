package com.evtania.linlin.bean.rxbus;

/**
 * RxBus event: a scanned trading-mall code.
 */
public class TradingMallBean {

    private String value;

    public TradingMallBean(String value) {
        this.value = value;
    }
}
