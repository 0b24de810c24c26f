/*
 * Presenter that passes a password reset request to a model of the same simple name from the
 * presenter package.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.request.ForgetPasswordRequest;
import com.evtania.linlin.contract.RetrievePasswordTwoContract;

public class ForgetPasswordPresenter extends BasePresenter<RetrievePasswordTwoContract.PasswordTwoView, com.evtania.linlin.presenter.ForgetPasswordPresenter> implements RetrievePasswordTwoContract.ResetContract {
    @Override
    protected Model createModel() {
        // The fully qualified name is needed because this class shares its simple name with the
        // model.
        return new com.evtania.linlin.presenter.ForgetPasswordPresenter(this);
    }

    public void resetPassword(ForgetPasswordRequest request) {
      model.resetPassword(request);
    }
}
