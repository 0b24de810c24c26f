/*
 * Loads the users or shops a user follows and hands them to the view as one flat list. The server
 * returns groups, each with a title and its users. buildUserIndex copies each group's title onto
 * its users as their index and joins all groups in order.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.handler.ApiException;
import com.evtania.linlin.api.handler.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.response.FollowBean;
import com.evtania.linlin.contract.AttentionContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.AddressPresenter;
import com.evtania.linlin.ui.base.BaseFragment2;
import com.evtania.linlin.util.IndexUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：获取关注列表
 */
public class FollowListPresenter extends BaseModel<AddressPresenter> implements AttentionContract.FollowListContract {

    private IndexUtils helper;

    public FollowListPresenter(AddressPresenter view) {
        super(view);
        helper = new IndexUtils();
    }

    @Override
    public void loadFollowList(int userId, String type) {
        ApiService apiService = ApiClient.getInstance().createService(ApiService.class);
        Observable observable;
        // type must be non-null and either user or store; any other value returns without a
        // request or any view callback.
        if (type.equals("user")) {
            observable = apiService.getFollowUsers(userId);
        } else if (type.equals("store")) {
            observable = apiService.getFollowShops(userId);
        } else {
            return;
        }
        observable
                .compose(RxTransformers.mainBindActivityLifecycle((BaseFragment2) view.getView()))
                .subscribe(new ApiObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleList((List) o);
                    }

                    public void handleList(List<FollowBean> list) {
                        // A null or empty response reaches the view as onLoadSuccess(null), not as
                        // an empty list.
                        if (list != null && list.size() > 0) {
                            ((AttentionContract.FollowListView) view.getView()).onLoadSuccess(buildUserIndex(list));
                        } else {
                            ((AttentionContract.FollowListView) view.getView()).onLoadSuccess(null);
                        }
                    }

                    @Override
                    public void onStart(Disposable d) {
                        // onEmpty is called when the request starts, before any data arrives.
                        view.getView().onEmpty();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.getView().onError(e.getErrorMessage());
                    }
                });
    }

    // 按分组标题给每个用户设置索引，并展开为一个列表
    private List<FollowBean.UsersBean> buildUserIndex(List<FollowBean> list) {
        // For example, group A with u1 and u2 plus group B with u3 gives u1(A), u2(A), u3(B). Each
        // group's users list must be non-null.
        List<FollowBean.UsersBean> users = new ArrayList<>();
        for (FollowBean bean : list) {
            for (FollowBean.UsersBean user : bean.getUsers()) {
                // The user objects from the response are changed in place, not copied.
                user.setIndex(bean.getTitle());
                users.add(user);
            }
        }
        return users;
    }

}
