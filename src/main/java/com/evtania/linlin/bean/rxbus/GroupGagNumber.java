package com.evtania.linlin.bean.rxbus;

/**
 * RxBus event: the change in the number of muted group members (may be negative).
 */
public class GroupGagNumber {

    private int gagNumber;

    public GroupGagNumber(int gagNumber) {
        this.gagNumber = gagNumber;
    }

    public int getGagNumber() {
        return gagNumber;
    }
}
