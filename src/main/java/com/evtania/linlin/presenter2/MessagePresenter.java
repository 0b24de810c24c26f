package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.WalletContract;
import com.evtania.linlin.presenter.WalletPresenter;

/**
 * Each method forwards to the WalletPresenter call of its name, without arguments. No state is kept
 * here.
 */
public class MessagePresenter extends BasePresenter<WalletContract.WalletView, WalletPresenter> implements WalletContract.MessageContract {

    @Override
    protected Model createModel() {
        return new WalletPresenter(this);
    }

    public void loadWalletData() {
        model.loadWalletData();
    }

    public void loadRealNameAuth() {
        model.loadRealNameAuth();
    }

    public void loadWalletBalance() {
        model.loadWalletBalance();
    }

    public void loadAuthFlag() {
        model.loadAuthFlag();
    }
}
