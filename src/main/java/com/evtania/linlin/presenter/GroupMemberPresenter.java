/*
 * Lists group members for muting and saves a member's mute period. Loaded members pass through
 * prepareMembers, then sortMembers, then the view. The shown list therefore leaves out the current
 * user, has first letters set, and is ordered by pinyinComparator. The comparator is built once in
 * the constructor and reused for every load.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.response.GroupMemberBean;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.GroupGagContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.GroupGagPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.util.PinyinUtils;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GroupMemberPresenter extends BaseModel<GroupGagPresenter> implements GroupGagContract.Presenter {

    private PinyinUtils.PinyinComparator pinyinComparator;

    ApiService api = ApiClient.getInstance().createService(ApiService.class);

    public GroupMemberPresenter(GroupGagPresenter view) {
        super(view);
        pinyinComparator = new PinyinUtils.PinyinComparator();
    }

    @Override
    public void loadMembers(String groupId, String keyword, int pageNumber, int pageSize) {
        api.getGroupMembers(groupId, keyword, pageNumber, pageSize)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<List<GroupMemberBean>>() {
                    @Override
                    public void onRequestStart(Disposable d) {
                        view.getView().showEmpty();
                    }

                    @Override
                    public void onNext(List<GroupMemberBean> membersBean) {
                        handleMembers(membersBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showLoadError(e.getErrorMessage());
                    }

                    void handleMembers(List<GroupMemberBean> members) {
                        prepareMembers(members);
                        sortMembers(members);
                        view.getView().showMemberList(members);
                    }
                });
    }

    @Override
    public void updateMember(String groupId, String customerId, String begindate, String enddate) {
        // begindate and enddate are sent exactly as given; the caller and the server settle their
        // format.
        api.setGroupMemberGag(groupId, customerId, begindate, enddate)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onRequestStart(Disposable d) {
                        view.getView().showSubmitLoading();
                    }

                    @Override
                    public void onNext(Boolean success) {
                        handleUpdate(success);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showSubmitError(e.getErrorMessage());
                    }

                    void handleUpdate(Boolean result) {
                        // Unlike the other callbacks, this one goes to the presenter-level object
                        // itself rather than to view.getView().
                        view.onGagSaved(result);
                    }
                });

    }

    private void sortMembers(List<GroupMemberBean> members) {
        // A one-element list is returned unsorted. An empty list still reaches Collections.sort,
        // which leaves it as it is.
        if (members.size() == 1) {
            return;
        }
        Collections.sort(members, pinyinComparator);
    }

    /**
     * The current user's id is read once, before the loop, so UserManager must already hold user
     * info when members arrive.
     */
    private void prepareMembers(List<GroupMemberBean> users) {

        // Drops the current user, fills in first letters and checks muted members
        int customerId = UserManager.getInstance().getUserInfo().getCustomerId();
        // Removing through the iterator avoids the ConcurrentModificationException that
        // List.remove would raise inside a for-each loop.
        Iterator<GroupMemberBean> iterator = users.iterator();
        while (iterator.hasNext()) {
            GroupMemberBean user = iterator.next();
            if (user.getId() == customerId) {
                iterator.remove();
            } else {
                // Only members that stay in the list get a first letter.
                user.setFirstLetter(PinyinUtils.getFirstLetter(user.getName()));
            }

            // This check runs for every member, including the one just removed. It only turns the
            // checked flag on, never off, so a member who is already checked stays checked.
            if (user.isGag()) {
                user.setChecked(true);
            }
        }
    }
}
