/*
 * Code login presenter that sends either the user name alone, or the mobile with a code, to a
 * UserPresenter model.
 */
package com.evtania.linlin.presenter2;

import android.text.TextUtils;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.UserContract;
import com.evtania.linlin.presenter.UserPresenter;

public class LoginPresenter extends BasePresenter<UserContract.LoginView, UserPresenter> implements UserContract.LoginContract {

    @Override
    protected Model createModel() {
        return new UserPresenter(this);
    }

    /**
     * Unlike login, this forwards the mobile with no emptiness check.
     */
    public void submitUserName(String mobile) {
        model.submitUserName(mobile);
    }

    public void login(String mobile, String code) {
        // Only the mobile is checked; an empty code still reaches submitNameAndValue.
        if (TextUtils.isEmpty(mobile))
            getView().showEmptyName();
        else
            model.submitNameAndValue(mobile, code);
    }
}
