package com.evtania.linlin.bean.js;

import java.io.Serializable;

/**
 * What a shop's payment QR code holds (its "data" parameter).
 */
public class ShopQRBean implements Serializable {

    private int shopId;
    private String shopName;

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }
}
