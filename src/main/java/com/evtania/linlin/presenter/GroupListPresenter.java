/*
 * Fetches the user's groups of a given type and forwards them to the view. Unlike the
 * activity-based presenters, this one needs a BaseFragment2 as its view, because the request is
 * bound through that cast.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.bean.response.GroupsBean;
import com.evtania.linlin.contract.GroupContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.RecordPresenter;
import com.evtania.linlin.ui.base.BaseFragment2;
import com.evtania.linlin.base.BaseModel;

import io.reactivex.disposables.Disposable;

public class GroupListPresenter extends BaseModel<RecordPresenter> implements GroupContract.Presenter {

    public GroupListPresenter(RecordPresenter v) {
        super(v);
    }

    @Override
    public void loadGroups(int type) {
        // A new service is created on every call rather than kept in a field.
        ApiClient.getInstance().createService(ApiService.class)
                .getMyGroups(type)
                .compose(RxTransformers.mainBindActivityLifecycle((BaseFragment2) view.getView()))
                .subscribe(new ApiObserver<GroupsBean>() {
                    @Override
                    public void onRequestStart(Disposable d) {
                        // The view's retry callback runs when the request starts, before any
                        // result arrives.
                        view.getView().onRetry();
                    }

                    @Override
                    public void onNext(GroupsBean groupsBean) {
                        handleGroups(groupsBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only the error message text reaches the view.
                        view.getView().onError(e.getErrorMessage());
                    }

                    void handleGroups(GroupsBean groups) {
                        view.getView().onGroupsLoaded(groups);
                    }

                });
    }
}
