package com.evtania.linlin.contract;

/**
 * The model of the conversation list: group names and logos, groups one has left, the pinned
 * system conversation.
 */
public interface ConversationContract {

    void loadConversations();

    void fetchGroupInfo(String groupId);

    void loadGroup(String groupId);
}
