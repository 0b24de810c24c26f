/*
 * Asks the server to add a member to a group, identified by group id, kv and content, and reports
 * the result to the view. The view must be a BaseActivity2, and the request ends when that
 * activity is destroyed.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.handler.ApiException;
import com.evtania.linlin.api.handler.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.contract.GroupInviteContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.InputPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.util.RxBus;

import io.reactivex.disposables.Disposable;

public class GroupInvitePresenter extends BaseModel<InputPresenter> implements GroupInviteContract.Presenter {


    public GroupInvitePresenter(InputPresenter view) {
        super(view);
    }

    @Override
    public void inviteMember(int groupId, String kv, String content) {
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        api.joinGroupByPhone(groupId, kv, content)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean result) {
                        // Both RxBus events are posted for either Boolean result, before the view
                        // is told; only a failed request skips them.
                        RxBus.post("group_ui_refresh");
                        RxBus.post("invite.member.finish");
                        view.getView().onInviteSuccess(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.getView().onInviteError(e.getErrorMessage());
                    }

                    @Override
                    public void onStart(Disposable d) {
                        // Progress is shown when the subscription starts; success and failure go
                        // to separate view callbacks.
                        view.getView().showProgress();
                    }
                });
    }
}
