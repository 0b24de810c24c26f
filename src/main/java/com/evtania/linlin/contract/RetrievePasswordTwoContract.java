/*
 * Pairs the screen's three submit callbacks with the one model call, which takes the whole
 * ForgetPasswordRequest.
 */
package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.request.ForgetPasswordRequest;

/**
 * Retrieve the password, step two: the new password (ForgetPasswordPresenter, presenter2 ->
 * presenter).
 */
public interface RetrievePasswordTwoContract {

    interface PasswordTwoView extends View2 {
        void showLoading();

        void onSubmitFailed(String message);

        void onSubmitSuccess(Boolean result);
    }

    /**
     * Empty, so it adds only a name to implement.
     */
    interface ResetContract {
    }

    interface ForgetPasswordContract {
        void resetPassword(ForgetPasswordRequest request);
    }
}
