/*
 * Loads the users a group can invite and submits batch invitations through ApiService, reporting
 * each stage to the presenter's current view. Both requests go through
 * RxTransformers.mainBindFragmentLifecycle with the view cast to BaseActivity2, so the view must
 * be of that type. In each request onStart shows a loading state, onFailure passes on the error
 * message, and onNext hands the result to a helper. The follow list arrives grouped, and
 * toUserList flattens it into one list tagged with each group's title.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.observer.ApiException;
import com.evtania.linlin.api.observer.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.response.FollowBean;
import com.evtania.linlin.contract.GroupInviteContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.FollowUsersPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.util.RxBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class FollowModel extends BaseModel<FollowUsersPresenter> implements GroupInviteContract.FollowContract {

    ApiService apiService;

    public FollowModel(FollowUsersPresenter view) {
        super(view);
        // The service is created once per model, which BasePresenter rebuilds on every attachView.
        apiService = ApiClient.getInstance().createService(ApiService.class);
    }

    public void loadFollowList(int groupId) {
        apiService.getFollowUsers(groupId)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver() {
                    @Override
                    public void onNext(Object t) {
                        handleUserList((List<FollowBean>) t);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.getView().onLoadError(e.getErrorMsg());
                    }

                    @Override
                    public void onStart(Disposable d) {
                        view.getView().showLoading();
                    }

                    public void handleUserList(List<FollowBean> t) {
                        // A null or empty response is reported as showMembers(null), so the view
                        // gets null rather than an empty list when there is no one to show.
                        if (t != null && t.size() > 0) {
                            view.getView().showMembers(toUserList(t));
                        } else {
                            view.getView().showMembers(null);
                        }
                    }
                });
    }

    public void inviteMembers(int groupId, String groupCode, List<String> uids) {
        apiService.batchJoinGroup(groupId, groupCode, uids)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver() {
                    @Override
                    public void onNext(Object t) {
                        handleInviteResult((Boolean) t);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.getView().onInviteError(e.getErrorMsg());
                    }

                    @Override
                    public void onStart(Disposable d) {
                        view.getView().showProgress();
                    }

                    public void handleInviteResult(Boolean t) {
                        // Both bus events are posted on every success, whatever the Boolean holds,
                        // and before the view's onInviteSuccess runs.
                        RxBus.post("group_ui_refresh");
                        RxBus.post("invite.member.finish");
                        view.getView().onInviteSuccess(t);
                    }
                });
    }

    /**
     * Each user's index is set to its group's title, and the user beans are changed in place. For
     * example, groups "A" [u1, u2] and "B" [u3] give [u1, u2, u3] with indexes A, A, B.
     */
    private List<FollowBean.UsersBean> toUserList(List<FollowBean> list) {
        List<FollowBean.UsersBean> users = new ArrayList<>();
        for (FollowBean bean : list) {
            for (FollowBean.UsersBean user : bean.getUsers()) {
                user.setIndex(bean.getTitle());
                users.add(user);
            }
        }
        return users;
    }
}
