/*
 * Presenter for the group-name editing contract. It builds a GroupNamePresenter as its model and
 * forwards rename requests to it unchanged.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.GroupNameModifyContract;
import com.evtania.linlin.presenter.GroupNamePresenter;

public class ErrorPresenter extends BasePresenter<GroupNameModifyContract.GroupNameModifyView, GroupNamePresenter> implements GroupNameModifyContract.Presenter {
    @Override
    protected Model createModel() {
        // The model is given this presenter when it is created.
        return new GroupNamePresenter(this);
    }

    public void renameGroup(int orderId, String state, String source) {
        model.renameGroup(orderId, state, source);
    }
}
