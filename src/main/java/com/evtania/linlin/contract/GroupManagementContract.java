package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.GroupMemberBean;
import com.evtania.linlin.bean.response.GroupNumberAndOwnerBean;

import java.util.List;

/**
 * A group's settings (GroupManagementActivity): its members and count, and quitting it.
 */
public interface GroupManagementContract {

    interface GroupManagementView extends View2 {
        /**
         * The load has started.
         */
        void showEmpty();

        void showError(String e);

        void showMembers(List<GroupMemberBean> data);

        void updateGroupInfo(GroupNumberAndOwnerBean info);

        /**
         * Quitting has started.
         */
        void showLoading();

        void showSubmitError(String e);

        void onExitSuccess(Boolean t);
    }

    /**
     * The model (GroupInfoPresenter) does the work; the presenter that hands it on
     * (OrderPresenter2) names it otherwise.
     */
    interface Presenter {
        default void loadGroupInfo(int userId, String groupId, String keyword, int pageNo, int pageSize) {
        }

        default void quitGroup(int customerId, String groupId) {
        }
    }
}
