package com.evtania.linlin.contract;

import com.evtania.linlin.bean.response.AuthInfoBean;
import com.evtania.linlin.bean.response.RealNameAuthBean;

/**
 * The real-name status screen: the status, then the details of a passed authentication.
 */
public interface RealNameAuthContract {

    interface View2 extends com.evtania.linlin.base.View2 {
        void showLoading();

        void showError(String message);

        /** No way of authenticating is open. */
        void showPendingAuth();

        void showUnAuth(RealNameAuthBean realNameAuthBean);

        void showAuthReviewing(RealNameAuthBean realNameAuthBean);

        /** Passed: the details are asked for next. */
        void onAuthPassed(RealNameAuthBean realNameAuthBean);

        void showAuthFail(RealNameAuthBean realNameAuthBean);

        /** The details could not be loaded. */
        void showFailure(String message);

        void showAuthSuccess(AuthInfoBean authInfoBean);
    }

    interface CouponContract {
    }

    interface Presenter {
        void loadRealNameAuth();

        void loadAuthInfo();
    }
}
