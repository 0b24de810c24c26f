package com.evtania.linlin.bean.response;

/**
 * One city (mall/get-all-city), or the located city.
 */
public class CityBean {

    private String areaCode;
    private String areaName;
    /** pinyin of the name, for the index */
    private String nameWord;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getNameWord() {
        return nameWord;
    }
}
