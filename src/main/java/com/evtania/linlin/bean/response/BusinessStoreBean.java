/*
 * Holds one store entry read-only. It has only getters, so it gets its values from deserialization
 * and is shown as given.
 */
package com.evtania.linlin.bean.response;

/**
 * One store of a store list (mall/get-search-shopmall).
 */
public class BusinessStoreBean {

    private int id;
    private String name;
    private String logo;
    private boolean isRecommend;
    /** km */
    private String distance;
    /**
     * evaluateScore is text as well and is not parsed here.
     */
    private String evaluateScore;
    private String description;
    private String industryName;
    private String address;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isIsRecommend() {
        return isRecommend;
    }

    /**
     * Distance in km is text, for example "1.2", and is not converted here.
     */
    public String getDistance() {
        return distance;
    }

    public String getEvaluateScore() {
        return evaluateScore;
    }

    public String getDescription() {
        return description;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getAddress() {
        return address;
    }
}
