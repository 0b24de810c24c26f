package com.evtania.linlin.bean.rxbus;

/**
 * RxBus event: the number of unread messages.
 */
public class UnreadMessage {

    private int messageCount;

    public UnreadMessage(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getMessageCount() {
        return messageCount;
    }
}
