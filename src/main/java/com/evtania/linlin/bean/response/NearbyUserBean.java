/*
 * Describes one nearby person for a list: identity, profile text, distance, last login and a row
 * of int flags. The distance is a String, so it must be parsed before any comparison or
 * arithmetic.
 */
package com.evtania.linlin.bean.response;

/**
 * One person nearby (im/get-nearbyuser). The is* flags are 0 for no.
 */
public class NearbyUserBean {

    private String customerId;
    private String nickName;
    /** km */
    private String distance;
    private String loginTime;
    /**
     * A plain int, so an unset age reads as 0.
     */
    private int age;
    private String introduction;
    private String job;
    private String shopName;
    private String logoUri;
    /**
     * These five flags are ints, not booleans: test them against 0 rather than against 1, so that
     * any non-zero value reads as yes.
     */
    private int isRealName;
    private int isJobAuth;
    private int isOpenShop;
    private int isEmployee;
    private int isRebate;

    public String getCustomerId() {
        return customerId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDistance() {
        return distance;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public int getAge() {
        return age;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getJob() {
        return job;
    }

    public String getShopName() {
        return shopName;
    }

    public String getLogoUri() {
        return logoUri;
    }

    public int getIsRealName() {
        return isRealName;
    }

    public int getIsJobAuth() {
        return isJobAuth;
    }

    public int getIsOpenShop() {
        return isOpenShop;
    }

    public int getIsEmployee() {
        return isEmployee;
    }

    public int getIsRebate() {
        return isRebate;
    }
}
