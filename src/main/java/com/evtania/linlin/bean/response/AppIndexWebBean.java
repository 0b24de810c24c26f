/*
 * Mirrors the nested answer for a shop's home page. The top level holds the shop's card and rebate
 * summary, advertList feeds the banner, and productPage wraps the list of product records. Every
 * class here offers only getters, so instances get their values from deserialization and are read
 * as they arrive. All levels implement Serializable so the whole tree can be handed on as one
 * object, which also needs each list in it to be serializable.
 */
package com.evtania.linlin.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * The nearest shop's home page (get-app-indexweb): shop card, adverts and a page of products.
 */
public class AppIndexWebBean implements Serializable {

    private String shopCode;
    private String shopName;
    private String shopImg;
    private String shopAddress;
    private String shopPhone;
    /**
     * shopScore is text and is shown as received, not computed here.
     */
    private String shopScore;
    private boolean openRebate;
    /**
     * rebateOrderCount is a plain int and stays 0 when the answer lacks it.
     */
    private int rebateOrderCount;
    /**
     * xPoint and yPoint are strings here, unlike the double coordinates in request bodies, so they
     * must be parsed before any distance math.
     */
    private String xPoint;
    private String yPoint;
    private List<AdvertListBean> advertList;
    private ProductPageBean productPage;

    public String getShopCode() {
        return shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopImg() {
        return shopImg;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getShopScore() {
        return shopScore;
    }

    public boolean isOpenRebate() {
        return openRebate;
    }

    public int getRebateOrderCount() {
        return rebateOrderCount;
    }

    public String getXPoint() {
        return xPoint;
    }

    public String getYPoint() {
        return yPoint;
    }

    public List<AdvertListBean> getAdvertList() {
        return advertList;
    }

    public ProductPageBean getProductPage() {
        return productPage;
    }

    /**
     * One advert of the shop's banner.
     */
    public static class AdvertListBean implements Serializable {

        private String targetUrl;
        /** image URL */
        private String imgTag;

        public String getTargetUrl() {
            return targetUrl;
        }

        public String getImgTag() {
            return imgTag;
        }
    }

    /**
     * The page of the shop's products.
     */
    public static class ProductPageBean implements Serializable {

        /**
         * records is null if the answer lacks the key, so a reader checks for null before
         * iterating.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One product of the shop.
         */
        public static class RecordsBean implements Serializable {

            private String barCode;
            private String shopCode;
            private String productName;
            private String productImg;
            /** -1 when there is no price */
            private double price;
            /** 1 = deduction product */
            private int isDeduction;
            /** 1 = rebate product */
            private int isOpenRebate;

            public String getBarCode() {
                return barCode;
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

            /**
             * Returns -1 for a product with no price, so code that formats a price tests for that
             * value first; a real price such as 12.5 comes back unchanged.
             */
            public double getPrice() {
                return price;
            }

            /**
             * isDeduction and isOpenRebate are ints, so callers compare them with 1 rather than
             * treating them as booleans.
             */
            public int getIsDeduction() {
                return isDeduction;
            }

            public int getIsOpenRebate() {
                return isOpenRebate;
            }
        }
    }
}
