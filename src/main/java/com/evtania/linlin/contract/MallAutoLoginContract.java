package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.MallAutoLoginBean;

/**
 * Signing the user in to the mall's web pages.
 */
public interface MallAutoLoginContract {

    interface MallAutoLoginView extends View2 {
        void showProgress();

        void onAutoLoginError(String error);

        void onAutoLoginSuccess(MallAutoLoginBean mallAutoLoginBean);
    }

    interface ProfileContract {
    }

    /**
     * What the model (MallLoginPresenter) does.
     */
    interface Presenter {
        void autoLogin();
    }
}
