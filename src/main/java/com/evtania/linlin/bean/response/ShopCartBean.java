/*
 * Groups one shop's cart lines under the shop's name, with two values kept on the client: the
 * shop's product total and whether to show the rebate label. The line list and both client values
 * have setters, so the cart screen can replace the lines and store a new total after a change. The
 * nested line type is also Serializable, so a whole shop group serializes together.
 */
package com.evtania.linlin.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * One shop's lines of the shopping cart (shoppingcart/find-shopping-cart).
 */
public class ShopCartBean implements Serializable {

    private String shopName;
    /**
     * Not initialized here, so the list stays null until it is set; iterate only after a null
     * check.
     */
    private List<ShoppingCartListBean> shoppingCartList;
    /** sum of price x quantity; client only */
    private double shopProductAmount;
    /** show the rebate label; client only */
    private boolean displayRebate;

    public String getShopName() {
        return shopName;
    }

    public List<ShoppingCartListBean> getShoppingCartList() {
        return shoppingCartList;
    }

    public void setShoppingCartList(List<ShoppingCartListBean> shoppingCartList) {
        this.shoppingCartList = shoppingCartList;
    }

    public double getShopProductAmount() {
        return shopProductAmount;
    }

    /**
     * Nothing here computes the total, so the caller must set it again after any quantity or line
     * change. For example, lines of 2 x 3.5 and 1 x 10.0 give 17.0.
     */
    public void setShopProductAmount(double shopProductAmount) {
        this.shopProductAmount = shopProductAmount;
    }

    public boolean isDisplayRebate() {
        return displayRebate;
    }

    public void setDisplayRebate(boolean displayRebate) {
        this.displayRebate = displayRebate;
    }

    /**
     * One product line of the cart.
     */
    public static class ShoppingCartListBean implements Serializable {

        private String uuid;
        private String barcode;
        private String shopCode;
        private String productName;
        private String productImg;
        private String categoryName;
        /**
         * A double, so sums of price x quantity can pick up binary rounding errors such as 0.1 +
         * 0.2 giving 0.30000000000000004; round before showing them.
         */
        private double price;
        private int quantity;
        private boolean isrebate;
        private boolean isdeduction;
        private double deductionAmount;

        public String getUuid() {
            return uuid;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getShopCode() {
            return shopCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public double getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        /**
         * The quantity is the only writable value of a line.
         */
        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public boolean isIsrebate() {
            return isrebate;
        }

        public boolean isdeduction() {
            return isdeduction;
        }

        public double getDeductionAmount() {
            return deductionAmount;
        }
    }
}
