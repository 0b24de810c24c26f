/*
 * Loads a group's detail screen and lets the current user leave the group. loadGroupInfo fires the
 * member list request and the member count request together and joins their results. quitGroup
 * removes one customer, then clears the local chat conversation and posts refresh events. Both
 * methods bind to the BaseActivity2 returned by view.getView().
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.api.rx.ProgressTransformer;
import com.evtania.linlin.api.rx.WalletZipFunction;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.response.GroupNumberAndOwnerBean;
import com.evtania.linlin.contract.GroupManagementContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.OrderPresenter2;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.util.RxBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoPresenter extends BaseModel<OrderPresenter2> implements GroupManagementContract.Presenter {

    ApiService api = ApiClient.getInstance().createService(ApiService.class);

    public GroupInfoPresenter(OrderPresenter2 v) {
        super(v);
    }

    @Override
    public void loadGroupInfo(int groupType, String groupId, String keyword, int pagerNumber, int pagerSize) {
        // zip emits only after both requests emit, and an error from either one ends the whole
        // load in onError. WalletZipFunction merges the two results into one List. The
        // subscription is disposed when the activity reaches DESTROY.
        Observable.zip(api.getGroupMembers(groupId, keyword, pagerNumber, pagerSize),
                api.getGroupMemberNumber(groupType, groupId), new WalletZipFunction())
                .compose(RxTransformers.ioToMainTransformer())
                .compose(new ProgressTransformer())
                .compose(((BaseActivity2) view.getView()).bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<List>() {
                    @Override
                    public void onRequestStart(Disposable d) {
                        view.getView().showEmpty();
                    }

                    @Override
                    public void onNext(List list) {
                        handleGroupInfo(list);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showError(e.getErrorMessage());
                    }

                    void handleGroupInfo(List list) {
                        // Index 0 is read as the member list and index 1 as
                        // GroupNumberAndOwnerBean. The zip function must produce them in that
                        // order, or these casts throw ClassCastException.
                        view.getView().showMembers((List) list.get(0));
                        view.getView().updateGroupInfo((GroupNumberAndOwnerBean) list.get(1));
                    }
                });

    }

    @Override
    public void quitGroup(int customerId, String groupId) {
        List<String> customerIds = new ArrayList<>();
        // The int id becomes a one-element string list, so 42 turns into ["42"]. This lets the
        // call reuse the quitGroup endpoint, which takes several ids.
        customerIds.add(customerId + "");
        api.quitGroup(groupId, customerIds)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onRequestStart(Disposable d) {
                        view.getView().showLoading();
                    }

                    @Override
                    public void onNext(Boolean quitSuccess) {
                        handleQuit(quitSuccess);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showSubmitError(e.getErrorMessage());
                    }

                    void handleQuit(Boolean quitSuccess) {
                        RxBus.post("group_ui_refresh");
                        RxBus.post("group.quit");
                        // Removes the local group conversation with no callback. The conversation
                        // list refresh is posted only after this call has been issued.
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null);
                        RxBus.post("conversationlist.refresh");
                        view.getView().onExitSuccess(quitSuccess);
                    }
                });
    }
}
