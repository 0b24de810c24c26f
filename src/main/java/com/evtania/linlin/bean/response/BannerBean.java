package com.evtania.linlin.bean.response;

/**
 * One banner of the business home page (mall/get-banners).
 */
public class BannerBean {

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
