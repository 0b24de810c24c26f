/*
 * Presenter that sends messages and follow toggles to a ChatModel, choosing the call by whether a
 * user is logged in.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.ShopDetailContract;
import com.evtania.linlin.model.ChatModel;

public class ChatPresenter extends BasePresenter<ShopDetailContract.View, ChatModel> implements ShopDetailContract.Presenter {

    @Override
    protected Model createModel() {
        return new ChatModel(this);
    }

    public void sendMessage(String message) {
        // A logged-in user goes through loadShopDetailWithFocus with their customer id, while a
        // guest goes through loadShopDetail with the message alone.
        if (UserManager.getInstance().isLogin()) {
            // 会员聊天
            model.loadShopDetailWithFocus(UserManager.getInstance().getUserInfo().getCustomerId(), message);
        } else {
            // 游客聊天
            model.loadShopDetail(message);
        }
    }

    public void toggleFollow(String message, boolean isUser) {
        model.toggleFollow(message, isUser);
    }

}
