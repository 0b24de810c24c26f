/*
 * Holds four values about a red packet (id, name, an int source and an advert name), and each
 * accessor stores or returns its field unchanged.
 */
package com.evtania.linlin.bean.response;

public class CreateRedpkgSucBean {
    private String redPackId;
    private String redPackName;
    /**
     * The source is a bare int with no named constants or range check here, and it reads 0 until
     * set.
     */
    private int redPackSource;
    private String advertName;

    public String getRedPackId() {
        return redPackId;
    }

    public void setRedPackId(String redPackId) {
        this.redPackId = redPackId;
    }

    public String getRedPackName() {
        return redPackName;
    }

    public void setRedPackName(String redPackName) {
        this.redPackName = redPackName;
    }

    public int getRedPackSource() {
        return redPackSource;
    }

    public void setRedPackSource(int redPackSource) {
        this.redPackSource = redPackSource;
    }

    public String getAdvertName() {
        return advertName;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }
}
