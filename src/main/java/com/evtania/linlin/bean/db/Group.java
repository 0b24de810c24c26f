package com.evtania.linlin.bean.db;

/**
 * A chat group kept on the device (table GROUP), so its name and logo can be given to the IM kit
 * without asking the server again.
 */
public class Group {

    private Long id;
    private String groupId;
    private String name;
    private String logo;

    public Group() {
    }

    public Group(Long id, String groupId, String name, String logo) {
        this.id = id;
        this.groupId = groupId;
        this.name = name;
        this.logo = logo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
