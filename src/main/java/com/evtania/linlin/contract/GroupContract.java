package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.GroupsBean;

/**
 * My groups (GroupFragment).
 */
public interface GroupContract {

    interface GroupView extends View2 {
        /**
         * The load has started: loading while nothing is shown yet.
         */
        void onRetry();

        void onError(String msg);

        void onGroupsLoaded(GroupsBean groupsBean);
    }

    /**
     * The model (GroupListPresenter) loads; the presenter that hands on (RecordPresenter) names it
     * otherwise.
     */
    interface Presenter {
        default void loadGroups(int userId) {
        }
    }
}
