/*
 * Holds the profile values the edit screen shows; every value has only a getter, so all of them
 * are read-only outside the class.
 */
package com.evtania.linlin.bean.response;

/**
 * The user's profile as the edit screen shows it (GET editcustomerinfo).
 */
public class UserInfoEditBean {

    private String logo;
    private String nickName;
    /** 1 = male */
    private int sex;
    private String dob;
    private String provinceCity;
    private String introduction;
    private String school;
    /**
     * This is a name, not a code like IndustryBean.code, so an industry cannot be found by
     * matching codes.
     */
    private String industryName;
    private String company;
    private String job;

    public String getLogo() {
        return logo;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Only 1 has a meaning, male; any other value, including an unset 0, is left for the caller to
     * handle.
     */
    public int getSex() {
        return sex;
    }

    public String getDob() {
        return dob;
    }

    public String getProvinceCity() {
        return provinceCity;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getSchool() {
        return school;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getCompany() {
        return company;
    }

    public String getJob() {
        return job;
    }
}
