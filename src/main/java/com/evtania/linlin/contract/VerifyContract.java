package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;

/**
 * Checks that end in a change (the new phone), and the check whether a member is gagged.
 */
public interface VerifyContract {

    interface View extends View2 {
        void showVerifying();

        void showGagResult(Boolean gagged);

        void onVerifyFailed(String message);
    }

    interface Presenter {
    }

    interface ChangePhoneContract {
        void checkNewPhone(String phone);

        void changePhone(int securecodeMode, String securecode, String phone);
    }
}
