/*
 * Covers editing the user's profile: the view reports loading the current profile and, separately,
 * a submit with its progress, its error and a boolean result.
 */
package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.request.UserInfoEditRequest;
import com.evtania.linlin.bean.response.UserInfoEditBean;

import java.io.File;

/**
 * Editing my profile (UserInfoPresenter -> UserInfoEditPresenter).
 */
public interface PersonInfoContract {

    interface PersonInfoView extends View2 {
        void showLoading();

        void showError(String message);

        void showUserInfo(UserInfoEditBean userInfo);

        void showProgress();

        void onSubmitError(String message);

        void onSubmitSuccess(Boolean result);
    }

    interface UserInfoContract {
    }

    interface UserInfoEditContract {
        void loadUserInfo();

        /**
         * Sends the edited fields and an image file together in one call.
         */
        void submitUserInfo(UserInfoEditRequest request, File imgFile);
    }
}
