/*
 * Declares the screen's two callback rounds, sending a code and then checking it, each with start,
 * result and failure callbacks, plus showEmptyName.
 */
package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;

/**
 * Proving the bound phone by an SMS code (LoginPresenter, presenter2 -> UserPresenter).
 */
public interface UserContract {

    interface LoginView extends View2 {
        void showEmptyName();

        void onSendCodeStart();

        void onSendCodeResult(Boolean result);

        void onSendCodeFailed(String message);

        void onCheckCodeStart();

        void onCheckCodeResult(Boolean result);

        void onCheckCodeFailed(String message);
    }

    /**
     * Empty, so it adds only a name.
     */
    interface LoginContract {
    }

    interface UserPresenterContract {
        void submitUserName(String userName);

        void submitNameAndValue(String userName, String pwd);
    }
}
