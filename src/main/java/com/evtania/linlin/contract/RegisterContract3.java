package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;

/**
 * Register step one: is the phone registered already (FeedbackPresenter -> VerifyPresenter).
 */
public interface RegisterContract3 {

    /**
     * What the presenter tells its screen; View is this type.
     */
    interface FeedbackView extends View2 {
        void showLoading();

        void hideLoading();

        void onCheckPhoneResult(Boolean result);
    }

    interface View extends FeedbackView {
    }

    interface FeedbackContract {
    }

    interface Presenter {
        void submitVerification(String loginName);
    }
}
