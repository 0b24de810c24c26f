package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.FollowBean;

import java.util.List;

/**
 * Inviting users I follow into a group (InviteMemberByAttentionActivity).
 */
public interface FollowContract {

    interface FollowView extends View2 {
        void showLoading();

        void onLoadError(String error);

        /**
         * null when I follow nobody.
         */
        void showMembers(List<FollowBean.UsersBean> members);

        void showProgress();

        void onInviteError(String error);

        void onInviteSuccess(Boolean success);

        /**
         * There is nobody to invite.
         */
        void showNoFriendChosen();

        /**
         * Nobody is ticked.
         */
        void showNoMemberChosen();
    }

    /**
     * The presenter the screen holds (FollowUsersPresenter).
     */
    interface Presenter {
        void loadFollowList(int userId);

        void requestFollowAction(int userId, String groupId, List<String> memberIds);

        boolean setAllChecked(List<FollowBean.UsersBean> users, boolean checked);

        boolean collectCheckedIds(List<FollowBean.UsersBean> users, List<String> ids);
    }
}
