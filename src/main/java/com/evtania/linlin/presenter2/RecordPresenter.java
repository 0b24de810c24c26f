/*
 * Presenter for the group list. It creates a GroupListPresenter model and forwards loadGroups with
 * the given record value.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.GroupContract;
import com.evtania.linlin.presenter.GroupListPresenter;

public class RecordPresenter extends BasePresenter<GroupContract.GroupView, GroupListPresenter> implements GroupContract.Presenter {

    @Override
    protected Model createModel() {
        return new GroupListPresenter(this);
    }

    public void loadGroups(int record) {
        model.loadGroups(record);
    }
}
