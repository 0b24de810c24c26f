package com.evtania.linlin.contract;

/**
 * Authenticating at once by the user's phone, or bank card, with a name and an ID number.
 */
public interface PhoneAuthContract {

    interface View extends com.evtania.linlin.base.View2 {
        void showLoading();

        void showError(String message);

        /** Whether the check passed. */
        void onAuthResult(Boolean result);
    }

    /** The screens implement this name. */
    interface PhoneAuthView extends View {
    }

    /**
     * The model (BindAccountPresenter) submits; the presenter that hands the call on names it
     * otherwise, so it does not have to write this one.
     */
    interface Presenter {
        default void bindAccount(String phone, String bankCard, String name, String idCard) {
        }
    }
}
