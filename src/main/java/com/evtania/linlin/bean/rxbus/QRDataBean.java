package com.evtania.linlin.bean.rxbus;

/**
 * What an app QR code holds: type 1 is a person, 2 a shop.
 */
public class QRDataBean {

    private int type;
    private int customerId;
    private int shopId;

    public int getType() {
        return type;
    }

    public int getCustomerId() {
        return customerId;
    }

    public int getShopId() {
        return shopId;
    }
}
