/*
 * Turns a loaded profile into an editable request. The constructor copies ten profile fields from
 * a UserInfoEditBean, the screen then overwrites single fields through the setters, and the modify
 * flag records whether anything changed. Every field starts from the loaded values, so a field the
 * user leaves alone is sent back unchanged rather than cleared.
 */
package com.evtania.linlin.bean.request;

import com.evtania.linlin.bean.response.UserInfoEditBean;

/**
 * Body of POST editcustomerinfo, started from the loaded profile and changed field by field.
 */
public class UserInfoEditRequest {

    private String logo;
    private String nickName;
    /** 1 = male */
    private int sex;
    private String dob;
    private String provinceCity;
    private String introduction;
    private String school;
    private String industryName;
    private String company;
    private String job;
    /** Whether the user changed anything; screen state only, not sent. */
    private transient boolean modify;

    /**
     * bean must not be null, because every field is read from it right away; a profile field that
     * is null in the bean stays null here.
     */
    public UserInfoEditRequest(UserInfoEditBean bean) {
        this.logo = bean.getLogo();
        this.nickName = bean.getNickName();
        // sex is copied as an int, for example 1 for male, with no range check.
        this.sex = bean.getSex();
        this.dob = bean.getDob();
        this.provinceCity = bean.getProvinceCity();
        this.introduction = bean.getIntroduction();
        this.school = bean.getSchool();
        this.industryName = bean.getIndustryName();
        this.company = bean.getCompany();
        this.job = bean.getJob();
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getProvinceCity() {
        return provinceCity;
    }

    public void setProvinceCity(String provinceCity) {
        this.provinceCity = provinceCity;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public boolean isModify() {
        return modify;
    }

    /**
     * The setters never raise this flag themselves; the caller must set it when it edits a field,
     * so isModify is only as accurate as those calls.
     */
    public void setModify(boolean modify) {
        this.modify = modify;
    }
}
