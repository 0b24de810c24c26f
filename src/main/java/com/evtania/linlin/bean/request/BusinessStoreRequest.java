/*
 * Gathers every parameter for one page of the store list in mutable fields that the caller fills
 * before sending. Numbers start at 0 and strings and lists start at null, so a caller that sets
 * only type and paging leaves the place, keyword and industry filters unset.
 */
package com.evtania.linlin.bean.request;

import java.util.List;

/**
 * Body of mall/get-search-shopmall: one page of stores for a sort type, place, keyword or industry.
 */
public class BusinessStoreRequest {

    private int type;
    /**
     * pageNo and pageSize have no initial value here and start at 0, so the caller sets both for
     * each page it asks for.
     */
    private int pageNo;
    private int pageSize;
    private String cityCode;
    /** longitude */
    private double xpoint;
    /** latitude */
    private double ypoint;
    private String keywords;
    private String industryCode;
    /**
     * areaList and sonIndustryList can carry several codes at once; each setter stores the list it
     * is given, not a copy.
     */
    private List<String> areaList;
    private List<String> sonIndustryList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getXpoint() {
        return xpoint;
    }

    /**
     * xpoint takes the longitude and ypoint the latitude; passing them the other way round moves
     * the search point.
     */
    public void setXpoint(double xpoint) {
        this.xpoint = xpoint;
    }

    public double getYpoint() {
        return ypoint;
    }

    public void setYpoint(double ypoint) {
        this.ypoint = ypoint;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public List<String> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<String> areaList) {
        this.areaList = areaList;
    }

    public List<String> getSonIndustryList() {
        return sonIndustryList;
    }

    public void setSonIndustryList(List<String> sonIndustryList) {
        this.sonIndustryList = sonIndustryList;
    }
}
