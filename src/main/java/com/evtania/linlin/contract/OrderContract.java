package com.evtania.linlin.contract;

/**
 * Keeping the conversation list right (OrderPresenter).
 */
public interface OrderContract {

    void loadConversations();
}
