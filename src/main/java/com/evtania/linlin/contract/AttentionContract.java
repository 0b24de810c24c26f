package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.FollowBean;

import java.util.List;

/**
 * The users or shops I follow (MyAttentionFragment).
 */
public interface AttentionContract {

    /**
     * The list's answer; FollowListPresenter hands it on through this type.
     */
    interface FollowListView extends View2 {
        /**
         * null when nothing is followed.
         */
        void onLoadSuccess(List<FollowBean.UsersBean> data);
    }

    interface AttentionView extends FollowListView {
        /**
         * The load has started.
         */
        void onEmpty();

        void onError(String msg);
    }

    /**
     * The presenter the fragment holds (AddressPresenter).
     */
    interface AddressContract {
        void loadFollowList(int userId, String type);
    }

    /**
     * The model (FollowListPresenter); type is "user" or "store".
     */
    interface FollowListContract {
        void loadFollowList(int userId, String type);
    }
}
