/*
 * Holds one registration in mutable fields. Every field is a String, coordinates and sex included,
 * so the caller turns numbers into text before setting them. A field whose setter is never called
 * stays null, not empty.
 */
package com.evtania.linlin.bean.request;

/**
 * Body of registuser; fields the form does not collect are sent empty.
 */
public class RegisterRequest {

    private String areaId;
    /**
     * password and comfirmPwd are kept separately; nothing here compares them.
     */
    private String comfirmPwd;
    private String dbSgCode;
    private String identityCode;
    private String lastLoginAddress;
    private String logo;
    private String password;
    /**
     * phone is kept as text, so the digits stay exactly as entered, leading zeros included.
     */
    private String phone;
    private String provinceCity;
    private String rebatType;
    private String registerChannel;
    /**
     * sex is text here, while UserInfoEditRequest keeps sex as an int, so a value from one cannot
     * be assigned straight to the other.
     */
    private String sex;
    private String userName;
    private String userType;
    private String vectorCode;
    /** longitude */
    private String xPoint;
    /** latitude */
    private String yPoint;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getComfirmPwd() {
        return comfirmPwd;
    }

    public void setComfirmPwd(String comfirmPwd) {
        this.comfirmPwd = comfirmPwd;
    }

    public String getDbSgCode() {
        return dbSgCode;
    }

    public void setDbSgCode(String dbSgCode) {
        this.dbSgCode = dbSgCode;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public String getLastLoginAddress() {
        return lastLoginAddress;
    }

    public void setLastLoginAddress(String lastLoginAddress) {
        this.lastLoginAddress = lastLoginAddress;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceCity() {
        return provinceCity;
    }

    public void setProvinceCity(String provinceCity) {
        this.provinceCity = provinceCity;
    }

    public String getRebatType() {
        return rebatType;
    }

    public void setRebatType(String rebatType) {
        this.rebatType = rebatType;
    }

    public String getRegisterChannel() {
        return registerChannel;
    }

    public void setRegisterChannel(String registerChannel) {
        this.registerChannel = registerChannel;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getVectorCode() {
        return vectorCode;
    }

    public void setVectorCode(String vectorCode) {
        this.vectorCode = vectorCode;
    }

    /**
     * Coordinates are stored and returned exactly as set: for example "113.26" comes back
     * unchanged, and no parsing or range check happens here.
     */
    public String getxPoint() {
        return xPoint;
    }

    public void setxPoint(String xPoint) {
        this.xPoint = xPoint;
    }

    public String getyPoint() {
        return yPoint;
    }

    public void setyPoint(String yPoint) {
        this.yPoint = yPoint;
    }
}
