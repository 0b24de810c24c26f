package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.AttentionContract;
import com.evtania.linlin.presenter.FollowListPresenter;

/**
 * Presenter backed by FollowListPresenter; loadFollowList passes groupId and role unchanged to
 * the model's loadFollowList.
 */
public class AddressPresenter extends BasePresenter<AttentionContract.AttentionView, FollowListPresenter> implements AttentionContract.AddressContract {

    @Override
    protected Model createModel() {
        return new FollowListPresenter(this);
    }

    public void loadFollowList(int groupId, String role) {
        model.loadFollowList(groupId,role);
    }
}
