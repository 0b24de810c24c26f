/*
 * Holds two int group counts and a boolean owner flag, each with a plain getter and setter.
 */
package com.evtania.linlin.bean.response;

public class GroupNumberAndOwnerBean {
    private int groupNumber;
    private int groupGagNumber;
    private boolean isGroupOwner;

    public int getGroupGagNumber() {
        return groupGagNumber;
    }

    public void setGroupGagNumber(int groupGagNumber) {
        this.groupGagNumber = groupGagNumber;
    }

    /**
     * Under JavaBeans naming, this isIsGroupOwner/setIsGroupOwner pair exposes a property called
     * isGroupOwner, not groupOwner.
     */
    public boolean isIsGroupOwner() {
        return isGroupOwner;
    }

    public void setIsGroupOwner(boolean isGroupOwner) {
        this.isGroupOwner = isGroupOwner;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }
}
