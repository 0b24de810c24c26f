/*
 * Holds one nested contract whose single call logs in with an account and password.
 */
package com.evtania.linlin.contract;

/**
 * The login model.
 */
public interface AccountContract {

    interface LoginContract {
        void login(String account, String pwd);
    }
}
