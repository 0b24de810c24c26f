/*
 * Holds what a person's home page shows: name and picture, shop, distance and last login, address
 * and introduction, and school, industry, company and job. Everything is read-only outside the
 * class. ChatLauncher.refreshUser takes the nickname and picture from it to fill the IM kit's user
 * cache.
 */
package com.evtania.linlin.bean.response;

/**
 * A person's home page (im/get-userdetail).
 */
public class PersonHomeBean {

    private String customerId;
    private String nickName;
    /**
     * In ChatLauncher.refreshUser, an empty value here gives the IM kit a null picture, and any
     * other value is passed through ImageLoader.getImageUrl.
     */
    private String userLogo;
    private String shopName;
    /** km */
    private String distance;
    private String loginTime;
    private String address;
    private String introduction;
    private String school;
    private String industry;
    private String company;
    private String job;
    /** comma-separated */
    private String industryTag;
    /** whether the user follows this person */
    private boolean follow;

    public String getCustomerId() {
        return customerId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getDistance() {
        return distance;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getAddress() {
        return address;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getSchool() {
        return school;
    }

    public String getIndustry() {
        return industry;
    }

    public String getCompany() {
        return company;
    }

    public String getJob() {
        return job;
    }

    public String getIndustryTag() {
        return industryTag;
    }

    public boolean isFollow() {
        return follow;
    }
}
