/*
 * Describes a reservation as one payment method plus a list of product lines. The outer class
 * changes through its setters, while each Product is fixed at construction and offers only
 * getters.
 */
package com.evtania.linlin.bean.request;

import java.util.List;

/**
 * Body of myorders/create-appointment: how the user pays and the products being reserved.
 */
public class AppointmentRequest {

    private String paymentMethod;
    private List<Product> products;

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public List<Product> getProducts() {
        return products;
    }

    /**
     * Keeps the given list itself, so adding to it afterwards also changes this request.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    /**
     * One reserved product line: its quantity, barcode and shop.
     */
    public static class Product {

        private int quantity;
        private String barcode;
        private String shopCode;

        /**
         * Arguments go in the order quantity, barcode, shop code; swapping the last two still
         * compiles because both are Strings.
         */
        public Product(int quantity, String barcode, String shopCode) {
            this.quantity = quantity;
            this.barcode = barcode;
            this.shopCode = shopCode;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getShopCode() {
            return shopCode;
        }
    }
}
