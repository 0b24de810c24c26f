/*
 * Checks that the mobile and the password are non-empty, then hands them to a LoginPresenter
 * model, which performs the login.
 */
package com.evtania.linlin.presenter2;

import android.text.TextUtils;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.ModifyPasswordContract;
import com.evtania.linlin.presenter.LoginPresenter;

public class ChangePasswordPresenter extends BasePresenter<ModifyPasswordContract.ChangePasswordView, LoginPresenter> implements ModifyPasswordContract.ChangePasswordContract {

    @Override
    protected Model createModel() {
        // The model is created in attachView, so login must be called only once the view is
        // attached.
        return new LoginPresenter(this);
    }

    public void login(String mobile, String password) {
        // Checked in order. An empty mobile reports showAccountEmpty and skips the password
        // check.
        if (TextUtils.isEmpty(mobile))
            getView().showAccountEmpty();
        else if (TextUtils.isEmpty(password))
            getView().showPasswordEmpty();
        else
            model.login(mobile, password);
    }
}
