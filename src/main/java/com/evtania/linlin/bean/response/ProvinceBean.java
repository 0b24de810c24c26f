/*
 * One province's numeric id and display name, both read-only outside the class.
 */
package com.evtania.linlin.bean.response;

/**
 * One province (area/get-allprovince).
 */
public class ProvinceBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
