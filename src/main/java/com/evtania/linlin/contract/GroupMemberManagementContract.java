package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.GroupMemberBean;

import java.util.List;

/**
 * A group's member list (GroupMemberManagementActivity): looking, removing, and handing the group
 * to another owner.
 */
public interface GroupMemberManagementContract {

    interface GroupMemberManagementView extends View2 {
        /**
         * The load has started.
         */
        void showEmpty();

        void showError(String e);

        void showMembers(List<GroupMemberBean> data);

        void showSearchResult(List<GroupMemberBean> data);

        /**
         * The transfer has started.
         */
        void showLoading();

        void showSubmitError(String e);

        void onDeleteSuccess(Boolean t);

        void showDeleteLoading();

        void showDeleteError(String e);

        void onTransferSuccess(Boolean t);
    }

    /**
     * The model (GroupAdminPresenter) does the work; the presenter that hands it on
     * (GroupMemberSearchPresenter) names it otherwise.
     */
    interface Presenter {
        default void loadMembers(String groupId, String keyword, int pageNo, int pageSize) {
        }

        default void removeMembers(String groupId, List<String> memberIds) {
        }

        default void updateMemberState(int newOwnerId, String groupId, int customerId) {
        }
    }
}
