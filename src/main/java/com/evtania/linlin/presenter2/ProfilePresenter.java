package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.MallAutoLoginContract;
import com.evtania.linlin.presenter.MallLoginPresenter;

/**
 * Profile presenter backed by MallLoginPresenter; loadProfile runs the model's autoLogin.
 */
public class ProfilePresenter extends BasePresenter<MallAutoLoginContract.MallAutoLoginView, MallLoginPresenter> implements MallAutoLoginContract.ProfileContract {

    @Override
    protected Model createModel() {
        return new MallLoginPresenter(this);
    }

    public void loadProfile() {
        model.autoLogin();
    }
}
