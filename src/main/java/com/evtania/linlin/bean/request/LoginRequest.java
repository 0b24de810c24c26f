/*
 * Bundles one login attempt: the credentials, where the user logs in from as text and as
 * coordinates, and the remember-me choice. All fields are mutable and unset ones keep Java
 * defaults, so an unfilled position goes out as 0.0, 0.0.
 */
package com.evtania.linlin.bean.request;

/**
 * Body of userlogin: account, password and where the user logs in from.
 */
public class LoginRequest {

    private String loginName;
    private String password;
    private String lastLoginAddress;
    /** longitude */
    private double xPoint;
    /** latitude */
    private double yPoint;
    /**
     * Starts as false, so remember-me is off unless setRememberMe(true) is called.
     */
    private boolean rememberMe;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLastLoginAddress() {
        return lastLoginAddress;
    }

    public void setLastLoginAddress(String lastLoginAddress) {
        this.lastLoginAddress = lastLoginAddress;
    }

    public double getXPoint() {
        return xPoint;
    }

    public void setXPoint(double xPoint) {
        this.xPoint = xPoint;
    }

    public double getYPoint() {
        return yPoint;
    }

    public void setYPoint(double yPoint) {
        this.yPoint = yPoint;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }
}
