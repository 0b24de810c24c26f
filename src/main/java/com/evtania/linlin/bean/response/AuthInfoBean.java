package com.evtania.linlin.bean.response;

import java.io.Serializable;

/**
 * The passed real-name authentication (get-realnameauth): the name and the ends of the ID number.
 */
public class AuthInfoBean implements Serializable {

    private String name;
    private String firstFourIdCard;
    private String lastFourIdCard;

    public String getName() {
        return name;
    }

    public String getFirstFourIdCard() {
        return firstFourIdCard;
    }

    public String getLastFourIdCard() {
        return lastFourIdCard;
    }
}
