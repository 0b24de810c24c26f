/*
 * Presenter for group management. It creates a GroupInfoPresenter model and forwards loading group
 * info and quitting a group to it, with all arguments unchanged.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.GroupManagementContract;
import com.evtania.linlin.presenter.GroupInfoPresenter;

public class OrderPresenter2 extends BasePresenter<GroupManagementContract.GroupManagementView, GroupInfoPresenter> implements GroupManagementContract.Presenter {

    @Override
    protected Model createModel() {
        return new GroupInfoPresenter(this);
    }

    public void loadGroupInfo(int state, String keyword, String id, int pageIndex, int pageSize) {
        // Paging values are passed as given; no range checks are made here.
        model.loadGroupInfo(state, keyword, id, pageIndex, pageSize);
    }

    public void quitGroup(int orderId, String state) {
        model.quitGroup(orderId, state);
    }
}
