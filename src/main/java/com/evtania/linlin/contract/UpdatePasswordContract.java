package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.request.UpdatePasswordRequest;

/**
 * Changing the password (PasswordPresenter, presenter2 -> presenter).
 */
public interface UpdatePasswordContract {

    interface View extends View2 {
        void showUpdateLoading();

        void showUpdateError(String message);

        void showUpdateResult(Boolean result);
    }

    /**
     * The model sends the request; the presenter that builds it takes the three texts instead.
     */
    interface Presenter {
        default void updatePassword(UpdatePasswordRequest request) {
        }
    }
}
