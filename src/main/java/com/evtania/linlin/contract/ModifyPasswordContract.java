package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;

/**
 * Logging in with an account and password (ChangePasswordPresenter -> LoginPresenter).
 */
public interface ModifyPasswordContract {

    /**
     * What the login presenter tells its screen; LoginContract.LoginView is this type.
     */
    interface ChangePasswordView extends View2 {
        void showAccountEmpty();

        void showPasswordEmpty();

        void onLoginSuccess();

        void onLoginError(String error);

        void showProgress();
    }

    interface ChangePasswordContract {
    }
}
