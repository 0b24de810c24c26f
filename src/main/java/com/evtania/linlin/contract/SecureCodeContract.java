package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;

/**
 * Register step two: send and check the SMS code (RegisterCodePresenter -> BindPhonePresenter).
 */
public interface SecureCodeContract {

    /**
     * What the presenter tells its screen; IView is this type.
     */
    interface SecureCodeView extends View2 {
        void showSendProgress();

        void showSendError(String msg);

        void onSendCodeSuccess(Boolean data);

        void showResendProgress();

        void showVerifyError(String msg);

        void onVerifyResult(Boolean data);

        void showEmptyCodeError();
    }

    interface IView extends SecureCodeView {
    }

    interface RegisterCodeContract {
    }

    interface BindPhoneContract {
        void checkPhoneBound(String phone);

        void bindPhone(String phone, String securecode);
    }
}
