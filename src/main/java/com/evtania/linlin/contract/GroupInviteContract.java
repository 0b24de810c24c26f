package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;

import java.util.List;

/**
 * Inviting members into a group, by phone or LL id (GroupInvitePresenter) or from the users I
 * follow (FollowModel).
 */
public interface GroupInviteContract {

    /**
     * The model of the invite from the users I follow (FollowModel).
     */
    interface FollowContract {
        void loadFollowList(int userId);

        void inviteMembers(int userId, String groupId, List<String> memberIds);
    }

    /**
     * The screen of the invite by phone or LL id, as its presenter (InputPresenter) sees it.
     */
    interface GroupInviteView extends View2 {
        void showPhoneEmpty();

        void showProgress();

        void onInviteSuccess(Boolean success);

        void onInviteError(String error);
    }

    /**
     * The model (GroupInvitePresenter) does the work; the presenter that hands it on
     * (InputPresenter) names it otherwise.
     */
    interface Presenter {
        default void inviteMember(int userId, String groupId, String account) {
        }
    }
}
