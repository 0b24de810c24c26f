/*
 * Holds one banner record: an int id, the name, image tag and target URL as Strings, and three
 * Object-typed values, each with plain accessors.
 */
package com.evtania.linlin.bean.response;

public class WalletBannerBean {

    /**
     * The id is a primitive int and reads 0 until set.
     */
    private int id;
    private String name;
    private String imgTag;
    /**
     * These three fields accept any object, so readers must check the runtime type with instanceof
     * before casting, or a ClassCastException follows.
     */
    private Object description;
    private Object shopCode;
    /**
     * targetUrl is stored as given, and nothing here checks its form.
     */
    private String targetUrl;
    private Object receiveMoney;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgTag() {
        return imgTag;
    }

    public void setImgTag(String imgTag) {
        this.imgTag = imgTag;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getShopCode() {
        return shopCode;
    }

    public void setShopCode(Object shopCode) {
        this.shopCode = shopCode;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public Object getReceiveMoney() {
        return receiveMoney;
    }

    public void setReceiveMoney(Object receiveMoney) {
        this.receiveMoney = receiveMoney;
    }
}
