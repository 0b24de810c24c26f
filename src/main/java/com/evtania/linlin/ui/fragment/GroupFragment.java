/*
 * Shows the user's created and joined chat groups in an always-expanded list and opens a group
 * chat when an entry is tapped. The first time the page becomes visible, it fills the adapter from
 * the cache under key "Group" and then asks RecordPresenter for fresh groups. onGroupsLoaded or
 * onError then switch between the list and the empty text, and onGroupsLoaded rewrites or deletes
 * the cache. RxBus events "group_name_refresh" and "group_ui_refresh" trigger the same reload, but
 * only after that first load, when the adapter exists.
 */
package com.evtania.linlin.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.GroupsBean;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.GroupContract;
import com.evtania.linlin.presenter2.RecordPresenter;
import com.evtania.linlin.ui.base.BaseFragment2;
import com.evtania.linlin.ui.adapter.GroupAdapter;
import com.evtania.linlin.ui.status.StatusView;
import com.evtania.linlin.ui.status.StatusViewCallback;
import com.evtania.linlin.util.CacheManager;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;

import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;

/**
 * 群组列表
 */
public class GroupFragment extends BaseFragment2 implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, GroupContract.GroupView {
    @BindView(R.id.group_content)
    FrameLayout groupContent;
    @BindView(R.id.group_null)
    TextView groupNull;
    @BindView(R.id.group_elistview)
    ExpandableListView groupElistview;
    private final String cacheKey = "Group";
    private GroupAdapter adapter;
    /**
     * Holds only the value read from the cache; onGroupsLoaded takes a parameter of the same name
     * and leaves this field unchanged, so onRetry always checks the cached value.
     */
    private GroupsBean groupsBean;
    private StatusView loadingHelper;

    @Override
    protected Presenter createPresenter() {
        // createPresenter builds its presenter through createGroupPresenter, so the
        // RecordPresenter casts elsewhere hold as long as that method returns one.
        return createGroupPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group;
    }

    protected RecordPresenter createGroupPresenter() {
        return new RecordPresenter();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // A null indicator hides the expand arrow; onGroupClick also consumes header taps, so
        // groups stay open.
        groupElistview.setGroupIndicator(null);
        groupElistview.setOnGroupClickListener(this);
        groupElistview.setOnChildClickListener(this);
        // The reload callback does nothing; loading is driven by visibility and bus events
        // instead.
        loadingHelper = StatusView.create(groupContent, new StatusViewCallback() {
            @Override
            public void onReload(View view) {
            }
        });
        RxBus.subscribe(this, String.class, new Consumer<String>() {
            @Override
            public void accept(String evet) throws Exception {
                handleRefreshEvent(evet);
            }

            public void handleRefreshEvent(String evet) throws Exception {
                // Refresh events are ignored before the first visible load, because
                // setUserVisibleHint will fetch anyway and the adapter does not yet exist.
                if (evet.equals("group_name_refresh") || evet.equals("group_ui_refresh"))
                    if (!firstLoad)
                        ((RecordPresenter) presenter).loadGroups(UserManager.getInstance().getUserInfo().getCustomerId());
            }
        });
        loadingHelper.showLoading();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs once, on the first call with isVisibleToUser true. firstLoad is cleared before the
        // request, so later visibility changes never rebuild the adapter. The cached object is
        // null when nothing was stored.
        if (firstLoad && isVisibleToUser) {
            groupsBean = (GroupsBean) CacheManager.get(getActivity()).getAsObject(cacheKey);
            adapter = new GroupAdapter(getActivity(), groupsBean);
            groupElistview.setAdapter(adapter);
            expandAllGroups();
            loadingHelper.showContent();
            firstLoad = false;
            ((RecordPresenter) presenter).loadGroups(UserManager.getInstance().getUserInfo().getCustomerId());
        }
    }

    @Override
    public void onRetry() {
        if (groupsBean == null) loadingHelper.showLoading();
        else loadingHelper.showContent();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(getActivity(), msg);
        loadingHelper.showContent();
        // The status view is first switched to content, so the empty text inside it can be seen.
        showEmptyView();
    }

    @Override
    public void onGroupsLoaded(GroupsBean groupsBean) {
        loadingHelper.showContent();
        // A null result, or one with no created and no joined groups, shows the empty text and
        // deletes the cache so a later start shows no stale groups; any other result replaces the
        // adapter data and is cached.
        if (groupsBean == null) {
            showEmptyView();
            CacheManager.get(getActivity()).remove(cacheKey);
        } else if (groupsBean.getCreateGroup() == null || groupsBean.getCreateGroup().size() == 0) {
            if (groupsBean.getJoinGroup() == null || groupsBean.getJoinGroup().size() == 0) {
                showEmptyView();
                CacheManager.get(getActivity()).remove(cacheKey);
                return;
            }
            showListView();
            adapter.setGroups(groupsBean);
            expandAllGroups();
            CacheManager.get(getActivity()).put(cacheKey, groupsBean);
        } else {
            showListView();
            adapter.setGroups(groupsBean);
            expandAllGroups();
            CacheManager.get(getActivity()).put(cacheKey, groupsBean);
        }
    }


    // 自动展开
    private void expandAllGroups() {
        // Called after every data change, because groups added to the list start collapsed.
        for (int i = 0; i < adapter.getGroupCount(); i++)
            groupElistview.expandGroup(i);
    }

    private void showEmptyView() {
        groupNull.setVisibility(View.VISIBLE);
        groupElistview.setVisibility(View.GONE);
    }

    private void showListView() {
        groupNull.setVisibility(View.GONE);
        groupElistview.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Returning true consumes the click, so tapping a header never collapses its group.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        // A child is mapped to a chat by how many groups the adapter reports. With two groups,
        // group 0 is created and group 1 joined; with one, it is the created list if non-empty,
        // otherwise joined. For example, with no created groups and three joined, tapping child 2
        // opens the third joined group's chat.
        int groupCount = adapter.getGroupCount();
        if (groupCount == 2) {
            if (i == 0) {
                startCreateGroupChat(i1);
            } else if (i == 1) {
                startJoinGroupChat(i1);
            }
        } else if (groupCount == 1) {
            if (adapter.getCreateGroupCount() != 0) {
                startCreateGroupChat(i1);
            } else {
                startJoinGroupChat(i1);
            }
        }
        return false;
    }


    // 启动群聊
    private void startCreateGroupChat(int i1) {
        // i1 indexes the created list directly, so the adapter's child order must match that list.
        GroupsBean.CreateGroupBean createGroupBean = adapter.getGroups().getCreateGroup().get(i1);
        RongIM.getInstance().startGroupChat(getActivity(), createGroupBean.getGroupId(), createGroupBean.getName());
    }

    // 启动群聊
    private void startJoinGroupChat(int i1) {
        GroupsBean.JoinGroupBean joinGroupBean = adapter.getGroups().getJoinGroup().get(i1);
        RongIM.getInstance().startGroupChat(getActivity(), joinGroupBean.getGroupId(), joinGroupBean.getName());
    }


}
