package com.evtania.linlin.bean.js;

import java.io.Serializable;

/**
 * A product the web page asks to reserve: barcode, quantity and shop.
 */
public class ConfirmResBean implements Serializable {

    private String barcode;
    private int quantity;
    private String shopCode;

    public String getBarcode() {
        return barcode;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getShopCode() {
        return shopCode;
    }
}
