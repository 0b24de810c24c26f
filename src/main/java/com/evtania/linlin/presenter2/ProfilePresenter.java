package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.MallAutoLoginContract;
import com.evtania.linlin.presenter.MallLoginPresenter;

/**
 * Profile presenter backed by MallLoginPresenter; its method runs the model's method of the same name.
 */
public class ProfilePresenter extends BasePresenter<MallAutoLoginContract.MallAutoLoginView, MallLoginPresenter> implements MallAutoLoginContract.ProfileContract {

    @Override
    protected Model createModel() {
        return new MallLoginPresenter(this);
    }

    public void autoLogin() {
        model.autoLogin();
    }
}
