package com.evtania.linlin.contract;

/**
 * Checks that end in a change: here, the new phone.
 */
public interface VerifyContract {

    interface ChangePhoneContract {
        void checkNewPhone(String phone);

        void changePhone(int securecodeMode, String securecode, String phone);
    }
}
