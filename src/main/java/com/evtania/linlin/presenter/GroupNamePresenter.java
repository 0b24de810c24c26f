/*
 * Renames a group and posts the new name on RxBus. The request is bound to the BaseActivity2
 * returned by view.getView(). On success, subscribers receive a GroupName event and a
 * "group_name_refresh" string before the view's onModifySuccess runs.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.bean.rxbus.GroupName;
import com.evtania.linlin.contract.GroupNameModifyContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.ErrorPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.util.RxBus;

import io.reactivex.disposables.Disposable;

public class GroupNamePresenter extends BaseModel<ErrorPresenter> implements GroupNameModifyContract.Presenter {

    public GroupNamePresenter(ErrorPresenter v) {
        super(v);
    }

    @Override
    public void renameGroup(int type, String groupId, String groupName) {
        // The service is created per call rather than held in a field.
        ApiClient.getInstance().createService(ApiService.class)
                .updateGroupName(type, groupId, groupName)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onRequestStart(Disposable d) {
                        view.getView().showLoading();
                    }

                    @Override
                    public void onNext(Boolean renameSuccess) {
                        handleRename(renameSuccess);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showError(e.getErrorMessage());
                    }

                    void handleRename(Boolean renameSuccess) {
                        // The posted name is the one this method was given, not one read back from
                        // the server. It is posted for either value of renameSuccess.
                        RxBus.post(new GroupName(groupName));
                        RxBus.post("group_name_refresh");
                        view.getView().onModifySuccess(renameSuccess);
                    }
                });
    }
}
