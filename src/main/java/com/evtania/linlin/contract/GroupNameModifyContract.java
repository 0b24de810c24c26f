package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;

/**
 * Renaming a group (GroupNameModifyActivity).
 */
public interface GroupNameModifyContract {

    interface GroupNameModifyView extends View2 {
        void showLoading();

        void showError(String msg);

        void onModifySuccess(Boolean success);
    }

    /**
     * The model (GroupNamePresenter) does the work; the presenter that hands it on (ErrorPresenter)
     * names it otherwise.
     */
    interface Presenter {
        default void renameGroup(int userId, String groupId, String name) {
        }
    }
}
