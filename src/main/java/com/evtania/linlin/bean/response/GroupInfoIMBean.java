package com.evtania.linlin.bean.response;

/**
 * A chat group's name and logo (im/get-groupinfo).
 */
public class GroupInfoIMBean {

    /** the group id */
    private String id;
    private String name;
    private String logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
