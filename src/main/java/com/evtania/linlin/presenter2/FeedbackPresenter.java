/*
 * Feedback view presenter that forwards a verification code to a VerifyPresenter model created
 * when the view attaches.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.RegisterContract3;
import com.evtania.linlin.presenter.VerifyPresenter;

public class FeedbackPresenter extends BasePresenter<RegisterContract3.FeedbackView, VerifyPresenter> implements RegisterContract3.FeedbackContract {

    @Override
    protected Model createModel() {
        return new VerifyPresenter(this);
    }

    /**
     * The code is passed on as given, with no emptiness check here.
     */
    public void submitVerification(String code) {
        model.submitVerification(code);
    }
}
