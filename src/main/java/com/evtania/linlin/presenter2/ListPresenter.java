/*
 * Presenter for the home screen. It creates an AppInfoPresenter model and forwards the version
 * check and the latest-notice request to it unchanged.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.HomeContract2;
import com.evtania.linlin.presenter.AppInfoPresenter;

public class ListPresenter extends BasePresenter<HomeContract2.HomeView, AppInfoPresenter> implements HomeContract2.Presenter {

    public void checkVersion() {
        model.checkVersion();
    }

    public void loadLatestNotice(int itemId) {
        model.loadLatestNotice(itemId);
    }


    @Override
    protected Model createModel() {
        return new AppInfoPresenter(this);
    }
}
