package com.evtania.linlin.bean.rxbus;

/**
 * RxBus event: the group's new name.
 */
public class GroupName {

    private String groupName;

    public GroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}
