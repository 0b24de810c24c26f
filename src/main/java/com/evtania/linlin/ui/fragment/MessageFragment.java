/*
 * Hosts the IM kit's conversation list as a child fragment and hooks this page into it. initView
 * runs after BaseFragment2 has attached the presenter, so it can start a load at once. The same
 * load runs again on each "conversationlist.refresh" string posted on RxBus, and that subscription
 * lasts until BaseFragment's onDestroy unregisters this page.
 */
package com.evtania.linlin.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.contract.OrderView;
import com.evtania.linlin.presenter2.OrderPresenter;
import com.evtania.linlin.ui.activity.SystemConversationActivity;
import com.evtania.linlin.ui.base.BaseFragment2;
import com.evtania.linlin.util.RxBus;

import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

/**
 * The message centre's first page: the IM kit's conversation list. OrderPresenter gives the kit
 * the groups' names and logos, drops groups one has left and pins the system conversation, on
 * start and on "conversationlist.refresh". A tap on the system conversation opens
 * SystemConversationActivity; others open the chat.
 */
public class MessageFragment extends BaseFragment2 implements OrderView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public Presenter createPresenter() {
        // initView casts presenter to OrderPresenter, so this must keep returning one.
        return new OrderPresenter();
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        // After the page is recreated, the child manager restores the list it held, so a new one
        // is added only when the container is empty.
        if (getChildFragmentManager().findFragmentById(R.id.message_conversationlist) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.message_conversationlist, new ConversationListFragment()).commit();
        }
        RongIM.setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
            @Override
            public boolean onConversationClick(Context context, View view, UIConversation conversation) {
                // Returning false leaves the click to the kit, which opens the chat; returning
                // true marks it as handled here.
                if (conversation.getConversationType() != Conversation.ConversationType.SYSTEM) {
                    return false;
                }
                Bundle bundle = new Bundle();
                // The system conversation's target id and title go to the next screen under
                // "targid" and "title".
                bundle.putString("targid", conversation.getConversationTargetId());
                bundle.putString("title", conversation.getUIConversationTitle());
                openActivity(SystemConversationActivity.class, bundle);
                return true;
            }
        });
        RxBus.subscribe(this, String.class, new Consumer<String>() {
            @Override
            public void accept(String event) {
                // Any other string on the bus is ignored.
                if ("conversationlist.refresh".equals(event)) {
                    ((OrderPresenter) presenter).loadConversations();
                }
            }
        });
        ((OrderPresenter) presenter).loadConversations();
    }
}
