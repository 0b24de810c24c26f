package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.PersonHomeBean;

/**
 * A person's page (PersonHomeActivity): the person, and following them.
 */
public interface PersonHomeContract {

    interface UserInfoView extends View2 {
        void showLoading();

        void showLoadError(String error);

        void showPersonHome(PersonHomeBean personHomeBean);

        void showFollowProgress();

        void onFollowError(String error);

        /**
         * isFollow is the action asked for: true to follow, false to stop.
         */
        void onFollowResult(Boolean success, Boolean isFollow);
    }

    /**
     * The presenter the screen holds (BindPresenter).
     */
    interface BindContract {
        void loadPersonHome(String customerId);

        void setAttention(String customerId, boolean follow);
    }

    /**
     * The model (PersonHomePresenter).
     */
    interface Presenter {
        void loadPersonHome(String customerId);

        void setAttention(String customerId, boolean follow);
    }
}
