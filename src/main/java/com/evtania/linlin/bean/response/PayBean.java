package com.evtania.linlin.bean.response;

/**
 * The order made for a payment (shop-pay); sent back as is to ehuupay.
 */
public class PayBean {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
