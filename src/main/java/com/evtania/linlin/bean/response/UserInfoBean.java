/*
 * Holds the signed-in user's id, phone, nickname, logo and two role flags. Only the phone,
 * nickname and logo have setters, so a profile change can update them in place.
 */
package com.evtania.linlin.bean.response;

/**
 * The logged-in user (userlogin).
 */
public class UserInfoBean {

    /**
     * ChatLauncher.init compares String.valueOf of this id with the IM kit's current user id to
     * decide whether to connect, e.g. 42 against "42".
     */
    private int customerId;
    private String phone;
    private String nickName;
    private String logo;
    private boolean isVendor;
    private boolean isShopEmployee;

    public int getCustomerId() {
        return customerId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isIsVendor() {
        return isVendor;
    }

    public boolean isIsShopEmployee() {
        return isShopEmployee;
    }
}
