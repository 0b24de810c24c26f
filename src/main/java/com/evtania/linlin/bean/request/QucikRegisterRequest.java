/*
 * Accumulates one quick registration across several screens. Each screen sets its own fields
 * through the setters, and the finished object carries the chosen employee, the buyer's phone and
 * name, the rebate type, the bought products and two image strings. The class and its nested
 * ProductsBean both implement Serializable, so the partly filled request can be passed on as one
 * object. That only works if the list given to setProducts is itself serializable.
 */
package com.evtania.linlin.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * Body of quickRegister, filled over the three quick-register screens.
 */
public class QucikRegisterRequest implements Serializable {

    /**
     * employeeId stays 0 until an employee has been chosen and set.
     */
    private int employeeId;
    private String phone;
    private String rebateType;
    private String userName;
    /**
     * setProducts keeps the list it is given itself, so adding to that list later also changes
     * this request.
     */
    private List<ProductsBean> products;
    private String rebateApplyImg;
    private String shoppingInvoiceImg;

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRebateType() {
        return rebateType;
    }

    public void setRebateType(String rebateType) {
        this.rebateType = rebateType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public String getRebateApplyImg() {
        return rebateApplyImg;
    }

    public void setRebateApplyImg(String rebateApplyImg) {
        this.rebateApplyImg = rebateApplyImg;
    }

    public String getShoppingInvoiceImg() {
        return shoppingInvoiceImg;
    }

    public void setShoppingInvoiceImg(String shoppingInvoiceImg) {
        this.shoppingInvoiceImg = shoppingInvoiceImg;
    }

    /**
     * One product bought: barcode, quantity and shop.
     */
    public static class ProductsBean implements Serializable {

        private String barcode;
        /**
         * quantity is an int that starts at 0; nothing here rejects a zero or negative count.
         */
        private int quantity;
        private String shopCode;

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getShopCode() {
            return shopCode;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }
    }
}
