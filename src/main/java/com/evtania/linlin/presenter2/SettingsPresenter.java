package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.SettingsContract;

/**
 * Each method only forwards to the model (presenter.SettingsPresenter); results reach the view\n * through the model.
 */
public class SettingsPresenter extends BasePresenter<SettingsContract.View, com.evtania.linlin.presenter.SettingsPresenter> implements SettingsContract.Presenter {


    @Override
    protected Model createModel() {
        return new com.evtania.linlin.presenter.SettingsPresenter(this);
    }

    public void loadCacheSize() {
        model.loadCacheSize();
    }

    public void logout() {
        model.logout();
    }

    public void clearCache() {
        model.clearCache();
    }
}
