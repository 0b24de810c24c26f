/*
 * Reuses the password-login view callbacks as the login screen's view type.
 */
package com.evtania.linlin.contract;

/**
 * The login screen.
 */
public interface LoginContract {

    interface LoginView extends ModifyPasswordContract.ChangePasswordView {
    }
}
