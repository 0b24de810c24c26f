/*
 * Shows a group's settings screen: the member count, a grid of members, and rows whose visibility
 * depends on whether the current user owns the group. initView reads groupTitle and groupId from
 * the launching intent, then sets up the status view, the quit and loading dialogs and two bus
 * subscriptions, and finally asks the presenter to load group info. The presenter reports back
 * through showMembers, updateGroupInfo, showEmpty and showError. Row clicks open related screens
 * with groupId in a bundle. A confirmed quit goes through the presenter and ends in onExitSuccess,
 * which closes the screen.
 */
package com.evtania.linlin.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.GroupMemberBean;
import com.evtania.linlin.bean.response.GroupNumberAndOwnerBean;
import com.evtania.linlin.bean.rxbus.GroupName;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.GroupManagementContract;
import com.evtania.linlin.presenter2.OrderPresenter2;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.adapter.GroupManagementAdapter;
import com.evtania.linlin.ui.status.StatusView;
import com.evtania.linlin.ui.status.StatusViewCallback;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

public class GroupManagementActivity extends BaseActivity2 implements GroupManagementContract.GroupManagementView {

    @BindView(R.id.group_management_member_count)
    TextView groupManagementMemberCount;
    @BindView(R.id.group_management_member)
    RelativeLayout groupManagementMember;
    @BindView(R.id.group_management_gridview)
    GridView groupManagementGridview;
    @BindView(R.id.group_management_lookall)
    TextView groupManagementLookall;
    @BindView(R.id.group_management_member_tv)
    TextView groupManagementMemberTv;
    @BindView(R.id.group_management_name)
    RelativeLayout groupManagementName;
    @BindView(R.id.group_management_membermangement)
    RelativeLayout groupManagementMembermangement;
    @BindView(R.id.group_management_quit)
    Button groupManagementQuit;
    @BindView(R.id.group_management_content)
    LinearLayout groupManagementContent;
    @BindView(R.id.rl_group_management_gag)
    RelativeLayout mRlGroupManagementGag;

    /**
     * Updated by the GroupName bus event, so the name-edit screen opens with the latest title
     * rather than the one from the intent.
     */
    private String groupTitle;
    private String groupId;

    private LoadingDialog loadingDialog;
    private Dialog quitDialog;
    private StatusView statusLayoutHelper;
    private GroupManagementAdapter adapter;
    /**
     * Copied from the last group info and handed to the permission screen; it stays 0 until
     * updateGroupInfo has run.
     */
    private int gagNumber;

    /**
     * Returns a new OrderPresenter2 on each call; every use of presenter here casts it to
     * OrderPresenter2, so the returned type must stay that class.
     */
    @Override
    public Presenter getPresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_management;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both extras are read without a null check, so the launching screen must supply a bundle;
        // a missing key leaves the field null.
        Bundle bundle = getIntent().getExtras();
        groupTitle = bundle.getString("groupTitle");
        groupId = bundle.getString("groupId");

        setTitleText(groupTitle, true);

        // Wraps the content layout; its retry view repeats the initial load with the same
        // arguments.
        statusLayoutHelper = StatusView.create(groupManagementContent, new StatusViewCallback() {
            @Override
            public void bindRetryView(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((OrderPresenter2) presenter).loadGroupInfo(UserManager.getInstance().getUser().getCustomerId(),
                                groupId, "", 1, 9);
                    }
                });
            }
        });
        // The confirm listener dismisses the dialog before calling quitGroup; the cancel listener
        // is null.
        quitDialog = DialogUtils.createConfirmDialog(this,
                getString(R.string.dialog_title_hint),
                getString(R.string.quit_group_confirm), getString(R.string.cancle), getString(R.string.confirm)
                , null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quitDialog.dismiss();
                        ((OrderPresenter2) presenter).quitGroup(UserManager.getInstance().getUser().getCustomerId(), groupId);
                    }
                });
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.submiting));

        // When a GroupName is posted, both the stored title and the visible title are updated.
        RxBus.subscribe(this, GroupName.class, new Consumer<GroupName>() {
            @Override
            public void accept(GroupName groupName) throws Exception {
                groupTitle = groupName.getGroupName();
                updateTitleText(groupName.getGroupName());
            }
        });

        // Any String posted on the bus reaches this consumer; only the exact text group_ui_refresh
        // triggers a reload, and other strings are ignored.
        RxBus.subscribe(this, String.class, new Consumer<String>() {
            @Override
            public void accept(String groupName) throws Exception {
                if (groupName.equals("group_ui_refresh")) {
                    //刷新
                    ((OrderPresenter2) presenter).loadGroupInfo(UserManager.getInstance().getUser().getCustomerId(),
                            groupId, "", 1, 9);
                }

            }
        });

        // The adapter starts with no data; showMembers fills it once the presenter answers.
        adapter = new GroupManagementAdapter(this, null);
        groupManagementGridview.setAdapter(adapter);

        ((OrderPresenter2) presenter).loadGroupInfo(UserManager.getInstance().getUser().getCustomerId(), groupId, "", 1, 9);
    }

    public OrderPresenter2 createPresenter() {
        return new OrderPresenter2();
    }

    /**
     * All five rows share this handler, which dispatches on the clicked view id.
     */
    @OnClick({R.id.group_management_lookall, R.id.group_management_name, R.id.group_management_membermangement
            , R.id.group_management_quit, R.id.rl_group_management_gag})
    public void onClick(View view) {
        switch (view.getId()) {
            //群成员管理 查看相应 看群成员
            case R.id.group_management_lookall:
                // Opens the member screen in view-only mode through isLook=true; the
                // member-management row opens the same screen without that flag.
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                bundle.putBoolean("isLook", true);
                openActivity(GroupMemberManagementActivity.class, bundle);
                break;
            case R.id.group_management_name:
                bundle = new Bundle();
                bundle.putString("groupTitle", groupTitle);
                bundle.putString("groupId", groupId);

                openActivity(GroupNameModifyActivity.class, bundle);
                break;
            case R.id.group_management_membermangement:
                bundle = new Bundle();
                bundle.putString("groupId", groupId);
                openActivity(GroupMemberManagementActivity.class, bundle);
                break;
            case R.id.group_management_quit:
                quitDialog.show();
                break;
            case R.id.rl_group_management_gag:
                bundle = new Bundle();
                bundle.putString("groupId", groupId);
                // gagNum carries the count from the latest updateGroupInfo.
                bundle.putInt("gagNum", gagNumber);
                openActivity(GroupPermissionManagementActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * The last grid cell is treated as the invite entry and every other cell as a member. For
     * example, with getCount() of 5, position 4 opens the invite screen and positions 0 to 3 open
     * the profile of the member at that index in the adapter data.
     */
    @OnItemClick(R.id.group_management_gridview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == adapter.getCount() - 1) {
            Analytics.onEvent(getActivity(), "GroupInvite", "群组-邀请");
            Bundle bundle = new Bundle();
            bundle.putString("groupId", groupId);
            openActivity(InviteMemberActivity.class, bundle);
            //邀请群成员
        } else {
            Bundle bundle = new Bundle();
            // The member id is appended to an empty string so that it is passed as a String extra.
            bundle.putString("customerId", ((GroupMemberBean) adapter.getData().get(position)).getId() + "");
            openActivity(PersonHomeActivity.class, bundle);
        }
    }

    @Override
    public void showEmpty() {
        // Shows the empty state only when the adapter holds nothing, so an empty answer on a later
        // load keeps the members already shown.
        if (adapter.getData() == null || adapter.getData().isEmpty())
            statusLayoutHelper.showEmpty();
    }

    @Override
    public void showError(String e) {
        ToastUtils.show(this, e);
        statusLayoutHelper.showError();
    }

    @Override
    public void showMembers(List<GroupMemberBean> data) {
        statusLayoutHelper.showContent();
        adapter.setData(data);
    }

    @Override
    public void updateGroupInfo(GroupNumberAndOwnerBean info) {
        // Concatenating with an empty string makes the value text; an int passed straight to
        // setText would be taken as a resource id.
        groupManagementMemberCount.setText(info.getGroupNumber() + "");
        gagNumber = info.getGroupGagNumber();
        // Owners get the rename, member-management and gag rows but no quit button, while other
        // members see only quit. Both branches set all four views, so a later call with the other
        // role switches the layout completely.
        if (info.isIsGroupOwner()) {
            groupManagementQuit.setVisibility(View.GONE);
            groupManagementName.setVisibility(View.VISIBLE);
            groupManagementMembermangement.setVisibility(View.VISIBLE);
            mRlGroupManagementGag.setVisibility(View.VISIBLE);
        } else {
            groupManagementQuit.setVisibility(View.VISIBLE);
            groupManagementName.setVisibility(View.GONE);
            groupManagementMembermangement.setVisibility(View.GONE);
            mRlGroupManagementGag.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // The guard stops repeated loading calls from showing the dialog twice.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void showSubmitError(String e) {
        loadingDialog.dismiss();
        ToastUtils.show(this, e);
    }

    @Override
    public void onExitSuccess(Boolean t) {
        // Dismisses the loading dialog and shows a toast, then finishes the activity after leaving
        // the group.
        loadingDialog.dismiss();
        ToastUtils.show(this, getString(R.string.exit_success));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The quit dialog is dismissed and dropped on destroy so it is not left attached to a
        // finished activity.
        if (quitDialog != null) {
            quitDialog.dismiss();
            quitDialog = null;
        }
    }
}
