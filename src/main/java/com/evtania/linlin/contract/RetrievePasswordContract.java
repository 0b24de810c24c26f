/*
 * Pairs the password-recovery screen's callbacks with the two calls the model takes. The callbacks
 * come in two rounds, sending the code and then moving on.
 */
package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;

/**
 * Retrieve the password, step one: the phone and its SMS code (AccountPresenter ->
 * RegisterPresenter).
 */
public interface RetrievePasswordContract {

    interface PasswordView extends View2 {
        void showLoadingOnMainThread();

        void onSendCodeFailed(String message);

        void onSendCodeSuccess(Boolean result);

        void showLoading();

        void onNextFailed(String message);

        void onNextSuccess(Boolean result);
    }

    interface AccountContract {
    }

    /**
     * This nested name hides, inside this file, the top-level RegisterContract of the same
     * package.
     */
    interface RegisterContract {
        void checkPhoneAndSendCode(String phone);

        void submitRegister(String code, String phone);
    }
}
