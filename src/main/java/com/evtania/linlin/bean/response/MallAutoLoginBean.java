package com.evtania.linlin.bean.response;

/**
 * The signed login of the mall site (mall/auto-login).
 */
public class MallAutoLoginBean {

    private String sign;
    private String info;

    public String getSign() {
        return sign;
    }

    public String getInfo() {
        return info;
    }
}
