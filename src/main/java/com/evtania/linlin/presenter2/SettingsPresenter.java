package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.SettingsContract;
import com.evtania.linlin.model.SettingsModel;

/**
 * Each method only forwards to SettingsModel; results reach the view through the model.
 */
public class SettingsPresenter extends BasePresenter<SettingsContract.View, SettingsModel> implements SettingsContract.Presenter {


    @Override
    protected Model createModel() {
        return new SettingsModel(this);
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
