/*
 * Holds the paging, position and filter choices for one request of the nearby-people list. Paging
 * starts at page 1 with 10 entries and the last-seen window starts at its widest value, so a fresh
 * instance already asks for the first page over three days. The other filters start at 0 or null.
 * The caller moves to another page by changing pageNo through setPageNo.
 */
package com.evtania.linlin.bean.request;

/**
 * Body of im/get-nearbyuser: the page asked for and the filters of the nearby-people list.
 */
public class NearbyRequest {

    private int userId;
    /** 1 is the first page */
    private int pageNo = 1;
    /**
     * With the defaults, the first request asks for page 1 of ten entries.
     */
    private int pageSize = 10;
    /** longitude */
    private double xpoint;
    /** latitude */
    private double ypoint;
    /**
     * type, shopType and sex all start at 0, so 0 is what goes out for any of these filters the
     * caller never chooses.
     */
    private int type;
    private int shopType;
    private int sex;
    /** last seen within: 0 = 15 minutes, 1 = an hour, 2 = a day, 3 = three days (the widest, the default) */
    private int minute = 3;
    /**
     * startAge and endAge are strings and stay null when no age range is chosen.
     */
    private String startAge;
    private String endAge;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public double getXpoint() {
        return xpoint;
    }

    public void setXpoint(double xpoint) {
        this.xpoint = xpoint;
    }

    public double getYpoint() {
        return ypoint;
    }

    public void setYpoint(double ypoint) {
        this.ypoint = ypoint;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getMinute() {
        return minute;
    }

    /**
     * Takes any int; the field's own comment gives a meaning only to 0 to 3.
     */
    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getStartAge() {
        return startAge;
    }

    public void setStartAge(String startAge) {
        this.startAge = startAge;
    }

    public String getEndAge() {
        return endAge;
    }

    public void setEndAge(String endAge) {
        this.endAge = endAge;
    }
}
