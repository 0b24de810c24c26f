/*
 * Declares the callbacks a phone-change screen gets over two requests: a check step with loading,
 * error and result, then a change step with the same three.
 */
package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;

/**
 * Binding a new phone (VerifyPresenter -> ChangePhonePresenter).
 */
public interface ChangePhoneContract {

    interface View extends View2 {
        void showPhoneInvalid();

        void showCodeEmpty();

        void showLoading();

        void showCheckError(String message);

        void onCheckResult(Boolean result);

        void showChangeLoading();

        void showChangeError(String message);

        void onChangeResult(Boolean result);
    }

    /**
     * Declares no methods; it only names the presenter role.
     */
    interface Presenter {
    }
}
