package com.evtania.linlin.bean.request;

/**
 * Body of redpack/create-redpack; groupId is the group the red packet is sent into.
 */
public class CreateRedpkgRequest {

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
