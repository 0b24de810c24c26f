package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.GroupMemberBean;

import java.util.List;

/**
 * Gagging a group's members (GroupGagManagementActivity).
 */
public interface GroupGagContract {

    /**
     * The screen as its presenter (GroupGagPresenter) and model (GroupMemberPresenter) see it.
     */
    interface GroupGagView extends View2 {
        /**
         * Something changed: ask before sending it.
         */
        void showConfirmDialog();

        /**
         * The load has started.
         */
        void showEmpty();

        void showLoadError(String msg);

        void showMemberList(List<GroupMemberBean> members);

        void showSubmitLoading();

        void showSubmitError(String msg);

        void showGagResult(boolean success);

        /**
         * Nothing changed.
         */
        void showNotGaggedTip();
    }

    /**
     * What the screen implements.
     */
    interface View extends GroupGagView {
    }

    /**
     * The model (GroupMemberPresenter) does the work; the presenter that hands it on
     * (GroupGagPresenter) names it otherwise.
     */
    interface Presenter {
        default void loadMembers(String groupId, String keyword, int pageNo, int pageSize) {
        }

        default void updateMember(String groupId, String gagIds, String freeIds, String userId) {
        }
    }
}
