package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.OrderContract;
import com.evtania.linlin.contract.OrderView;
import com.evtania.linlin.presenter.ConversationPresenter;

/**
 * Order presenter backed by ConversationPresenter; its method runs the model's method of the same name.
 */
public class OrderPresenter extends BasePresenter<OrderView, ConversationPresenter> implements OrderContract {

    @Override
    protected Model createModel() {
        return new ConversationPresenter(this);
    }

    public void loadConversations() {
        model.loadConversations();
    }
}
