package com.evtania.linlin.bean.request;

/**
 * Body of redpack/create-redpack; groupId is the group the red packet is sent into.
 */
public class CreateRedpkgRequest {

    private String groupId;
    /** 0 a common packet, 1 a shop packet (with advertName). */
    private int redPackType;
    /** the greeting */
    private String redPackName;
    private String redPackSumMoney;
    private int redPackSumNum;
    private String advertName;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setRedPackType(int redPackType) {
        this.redPackType = redPackType;
    }

    public void setRedPackName(String redPackName) {
        this.redPackName = redPackName;
    }

    public void setRedPackSumMoney(String redPackSumMoney) {
        this.redPackSumMoney = redPackSumMoney;
    }

    public void setRedPackSumNum(int redPackSumNum) {
        this.redPackSumNum = redPackSumNum;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }
}
