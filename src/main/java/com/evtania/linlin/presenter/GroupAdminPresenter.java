/*
 * Drives group member management: listing members page by page, removing members, and changing a
 * member's role through changeGroupOwner. Each method sends one ApiService request and binds it to
 * the BaseActivity2 returned by view.getView(). Each one also shows a state when the request
 * starts, then maps the response or the ApiException onto a view callback. The two write
 * operations also post "group_ui_refresh" on RxBus, so other screens listening for that string can
 * reload.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.response.GroupMemberBean;
import com.evtania.linlin.contract.GroupMemberManagementContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.GroupMemberSearchPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.util.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GroupAdminPresenter extends BaseModel<GroupMemberSearchPresenter> implements GroupMemberManagementContract.Presenter {

    ApiService api = ApiClient.getInstance().createService(ApiService.class);

    public GroupAdminPresenter(GroupMemberSearchPresenter v) {
        super(v);
    }

    @Override
    public void loadMembers(String groupId, String keyword, int pagerNumber, int pagerSize) {
        // keyword, pagerNumber and pagerSize are passed through unchanged, so the server decides
        // paging and filtering.
        api.getGroupMembers(groupId, keyword, pagerNumber, pagerSize)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<List<GroupMemberBean>>() {
                    @Override
                    public void onRequestStart(Disposable d) {
                        // The list is put into its empty state as soon as the request starts,
                        // before any data arrives.
                        view.getView().showEmpty();
                    }

                    @Override
                    public void onNext(List<GroupMemberBean> groupMembers) {
                        handleMembers(groupMembers);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showError(e.getErrorMessage());
                    }

                    void handleMembers(List<GroupMemberBean> groupMembers) {
                        view.getView().showMembers(groupMembers);
                    }
                });
    }

    @Override
    public void removeMembers(String groupId, List<String> customerIds) {
        // All ids in customerIds are removed in one request; no check stops an empty list from
        // being sent.
        api.quitGroup(groupId, customerIds)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onRequestStart(Disposable d) {
                        view.getView().showDeleteLoading();
                    }

                    @Override
                    public void onNext(Boolean removeSuccess) {
                        handleRemove(removeSuccess);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showDeleteError(e.getErrorMessage());
                    }

                    void handleRemove(Boolean removeSuccess) {
                        // The refresh event is posted before the view is told, and for either
                        // value of removeSuccess, because only an error skips this handler.
                        RxBus.post("group_ui_refresh");
                        view.getView().onDeleteSuccess(removeSuccess);
                    }
                });
    }

    @Override
    public void updateMemberState(int type, String groupId, int currentCustomerId) {
        // type selects the kind of change made on the server; this presenter passes it through
        // without checking it.
        api.changeGroupOwner(type, groupId, currentCustomerId)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onRequestStart(Disposable d) {
                        view.getView().showLoading();
                    }

                    @Override
                    public void onNext(Boolean updateSuccess) {
                        handleUpdate(updateSuccess);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showSubmitError(e.getErrorMessage());
                    }

                    void handleUpdate(Boolean updateSuccess) {
                        // As with removal, the broadcast goes out whether updateSuccess is true or
                        // false.
                        RxBus.post("group_ui_refresh");
                        view.getView().onTransferSuccess(updateSuccess);
                    }
                });
    }
}
