package com.evtania.linlin.bean.response;

/**
 * The nearest shop (get-nearby-vendor); also posted on RxBus to pass the shop on.
 */
public class NearbyShop {

    private int shopCode;
    private int bizCode;

    public NearbyShop(int shopCode) {
        this.shopCode = shopCode;
    }

    public int getShopCode() {
        return shopCode;
    }

    public int getBizCode() {
        return bizCode;
    }
}
