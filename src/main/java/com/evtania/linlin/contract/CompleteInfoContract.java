package com.evtania.linlin.contract;

/**
 * Register step three: the remaining details, then register and log in (FormPresenter ->
 * RegisterPresenter2).
 */
public interface CompleteInfoContract {

    /**
     * What the presenter tells its screen; View2 is this type.
     */
    interface View extends com.evtania.linlin.base.View2 {
        void showLoading();

        void showError(String message);

        void showRegisterSuccess();
    }

    interface View2 extends View {
    }

    interface Presenter {
    }
}
