/*
 * Holds a business store's detail page: contact details, logo and images, the rebate, recommend
 * and collect flags, description, evaluation score and position. Unlike ShopDetailBean, the
 * coordinates here are Strings.
 */
package com.evtania.linlin.bean.response;

import java.util.List;

/**
 * A business store's detail page (mall/get-shopmall).
 */
public class StoreDetailBean {

    private String name;
    private String address;
    private String cellphone;
    private String logo;
    /** image URLs */
    private List<String> imgList;
    private boolean isOpenRebate;
    private boolean isRecommend;
    /** whether the user has collected the store */
    private boolean collect;
    private String description;
    private float evaluateScore;
    /** longitude */
    private String xpoint;
    /** latitude */
    private String ypoint;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getLogo() {
        return logo;
    }

    public List<String> getImgList() {
        return imgList;
    }

    /**
     * The getter is named isIsOpenRebate because the field itself begins with "is"; isIsRecommend
     * follows the same pattern.
     */
    public boolean isIsOpenRebate() {
        return isOpenRebate;
    }

    public boolean isIsRecommend() {
        return isRecommend;
    }

    public boolean isCollect() {
        return collect;
    }

    public String getDescription() {
        return description;
    }

    public float getEvaluateScore() {
        return evaluateScore;
    }

    /**
     * Parse with Double.parseDouble before using this as a coordinate; the call throws on null or
     * non-numeric text. The same applies to getYpoint.
     */
    public String getXpoint() {
        return xpoint;
    }

    public String getYpoint() {
        return ypoint;
    }
}
