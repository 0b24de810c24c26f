package com.evtania.linlin.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * A page of products found for quick registration (get-register-productlist).
 */
public class ProductSearchBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One product, also the product of get-productdetail-bylibbarcode.
     */
    public static class RecordsBean implements Serializable {

        private String barCode;
        /** how many of it are sold; starts at one */
        private int count = 1;
        private int price;
        private String shopCode;
        private String productImg;
        private String productName;
        private String categoryName;
        /** checked in the list; client only */
        private boolean selected;
        /** its swipe menu is open; client only */
        private boolean smoothOpen;

        public String getBarCode() {
            return barCode;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPrice() {
            return price;
        }

        public String getShopCode() {
            return shopCode;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getProductName() {
            return productName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSmoothOpen() {
            return smoothOpen;
        }

        public void setSmoothOpen(boolean smoothOpen) {
            this.smoothOpen = smoothOpen;
        }
    }
}
