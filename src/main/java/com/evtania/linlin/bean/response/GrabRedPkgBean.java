/*
 * Describes one advert that offers a red packet. received is the only field with a setter, so it
 * is the only value that can change after the entry is built.
 */
package com.evtania.linlin.bean.response;

/**
 * One advert with a red packet to grab (redpack/get-rebate-advert).
 */
public class GrabRedPkgBean {

    private int id;
    private String name;
    /** image URL */
    private String imgTag;
    private String targetUrl;
    private boolean received;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgTag() {
        return imgTag;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public boolean isReceived() {
        return received;
    }

    /**
     * Changes the flag on this object only; nothing here informs the server.
     */
    public void setReceived(boolean received) {
        this.received = received;
    }
}
