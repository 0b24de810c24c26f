/*
 * Holds a medicine shop's detail page: identity, contact and position, licence and certificate
 * images, product and rebate counts, rating text, opening hours and tags, and nested reviews and
 * employees. Each nested part has its own total count beside a list of records. The two values are
 * separate, so nothing here makes the list size equal the total. Everything is read-only outside
 * the class.
 */
package com.evtania.linlin.bean.response;

import java.util.List;

/**
 * A medicine shop's detail page (shop/get-shop).
 */
public class ShopDetailBean {

    /** logo image */
    private String preview;
    private String shopName;
    private String description;
    private String address;
    private String cellphone;
    /** latitude */
    private double yPoint;
    /** longitude */
    private double xPoint;
    private String licenseImg;
    private String taxImg;
    private String medicineTradeLicence;
    private String pharmacistImg;
    /**
     * The counts are ints, while praiseRatio and score are Strings that are shown as they arrive.
     */
    private int productAmount;
    private int rebateProductAmount;
    private String praiseRatio;
    /** HHmm */
    private String openTime;
    /** HHmm */
    private String closeTime;
    private String score;
    /** comma-separated */
    private String tag;
    /**
     * Neither nested part is initialized here, so each is null unless it was set; check it before
     * reading its list.
     */
    private ReviewsBean reviews;
    private EmployeesBean employees;

    public String getPreview() {
        return preview;
    }

    public String getShopName() {
        return shopName;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public String getCellphone() {
        return cellphone;
    }

    /**
     * y is the latitude and x the longitude, so a latitude-first position is built as
     * (getYPoint(), getXPoint()).
     */
    public double getYPoint() {
        return yPoint;
    }

    public double getXPoint() {
        return xPoint;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public String getTaxImg() {
        return taxImg;
    }

    public String getMedicineTradeLicence() {
        return medicineTradeLicence;
    }

    public String getPharmacistImg() {
        return pharmacistImg;
    }

    public int getProductAmount() {
        return productAmount;
    }

    public int getRebateProductAmount() {
        return rebateProductAmount;
    }

    public String getPraiseRatio() {
        return praiseRatio;
    }

    /**
     * HHmm text: for "0830", the first two characters give 8 hours and the last two give 30
     * minutes, so the shop opens at 8:30. getCloseTime reads the same way.
     */
    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getScore() {
        return score;
    }

    /**
     * Comma-separated, so "a,b".split(",") gives two tags.
     */
    public String getTag() {
        return tag;
    }

    public ReviewsBean getReviews() {
        return reviews;
    }

    public EmployeesBean getEmployees() {
        return employees;
    }

    /**
     * The shop's reviews.
     */
    public static class ReviewsBean {

        /**
         * The total and the list are separate values, and nothing here keeps records.size() equal
         * to totalRecords.
         */
        private int totalRecords;
        private List<RecordsBean> records;

        public int getTotalRecords() {
            return totalRecords;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One review.
         */
        public static class RecordsBean {
            private String nickName;
            private String content;
            /**
             * The review score is text, like the shop-level score.
             */
            private String score;

            public String getNickName() {
                return nickName;
            }

            public String getContent() {
                return content;
            }

            public String getScore() {
                return score;
            }
        }
    }

    /**
     * The shop's employees.
     */
    public static class EmployeesBean {

        /**
         * The total and the list are separate here as well, as in ReviewsBean.
         */
        private int totalRecords;
        private List<RecordsBean> records;

        public int getTotalRecords() {
            return totalRecords;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One employee.
         */
        public static class RecordsBean {

            /**
             * Shares the simple name RecordsBean with the review record, so code outside must
             * qualify it as EmployeesBean.RecordsBean.
             */
            private String name;
            /**
             * An int here, while NearbyUserBean and PersonHomeBean keep customer ids as Strings;
             * convert with String.valueOf to compare them.
             */
            private int customerId;
            private String logo;

            public String getName() {
                return name;
            }

            public int getCustomerId() {
                return customerId;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}
