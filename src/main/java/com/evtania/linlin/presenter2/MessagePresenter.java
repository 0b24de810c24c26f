package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.WalletContract;
import com.evtania.linlin.presenter.WalletPresenter;

/**
 * Each message action forwards to one WalletPresenter call without arguments. No state is kept
 * here.
 */
public class MessagePresenter extends BasePresenter<WalletContract.WalletView, WalletPresenter> implements WalletContract.MessageContract {

    @Override
    protected Model createModel() {
        return new WalletPresenter(this);
    }

    public void loadMessages() {
        model.loadWalletData();
    }

    public void markRead() {
        model.loadRealNameAuth();
    }

    public void deleteMessage() {
        model.loadWalletBalance();
    }

    public void clearMessages() {
        model.loadAuthFlag();
    }
}
