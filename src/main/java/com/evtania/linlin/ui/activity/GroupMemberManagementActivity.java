/*
 * Lists a group's members in one of three modes chosen by intent extras. In transfer mode a tap
 * sends the member to the presenter and ends in onTransferSuccess; in view mode a tap opens a
 * profile; in management mode members can be ticked and deleted through a right-hand title button.
 * initView reads the extras, builds the dialogs, status view and search fragment, then requests
 * the member list. Search text is filtered against the full list saved in allMembers, while
 * ticking and deletion work on whatever the adapter currently shows.
 */
package com.evtania.linlin.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.GroupMemberBean;
import com.evtania.linlin.callback.TextCallback;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.GroupMemberManagementContract;
import com.evtania.linlin.presenter2.GroupMemberSearchPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.adapter.GroupMemberMangementAdapter;
import com.evtania.linlin.ui.status.StatusView;
import com.evtania.linlin.ui.status.StatusViewCallback;
import com.evtania.linlin.ui.fragment.SearchGroupMemberFragment;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberManagementActivity extends BaseActivity2 implements GroupMemberManagementContract.GroupMemberManagementView {

    @BindView(R.id.group_mm_content)
    LinearLayout groupMmContent;
    @BindView(R.id.group_mm_search)
    RelativeLayout groupMmSearch;
    @BindView(R.id.group_mm_listview)
    ListView groupMmListview;
    @BindView(R.id.group_mm_search_null)
    TextView groupMmSearchNull;

    private GroupMemberMangementAdapter adapter;
    private SearchGroupMemberFragment searchFragment;
    private Dialog deleteDialog;
    private LoadingDialog loadingDialog;

    private String groupId;
    /**
     * keyword, pageNo and pageSize are not changed in this class, so the first load and the retry
     * send the same values.
     */
    private String keyword = "";
    private int pageNo = 1;
    private int pageSize = 3000;

    /**
     * Both flags come from the intent and default to false; if both are set, the transfer branch
     * wins in onItemClick.
     */
    private boolean isLook;
    private boolean isTransfer;

    /**
     * Filled by deleteSelectedMembers and read by the delete dialog's confirm action, so its
     * contents are what the confirmed delete sends.
     */
    private List<String> selectedIds = new ArrayList<>();
    private StatusView statusLayoutHelper;
    /**
     * Full list from the last showMembers; each search filters this list, so a second search is
     * not narrowed by the first.
     */
    private List<GroupMemberBean> allMembers;

    @Override
    public Presenter getPresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_groupmembermanagement;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extras are read without a null check, so the launching screen must supply a bundle.
        Bundle bundle = getIntent().getExtras();
        groupId = bundle.getString("groupId");
        isLook = bundle.getBoolean("isLook", false);
        isTransfer = bundle.getBoolean("isTransfer", false);

        setTitleRes(isTransfer ? R.string.chose_new_owner : R.string.member_management, true);
        // The delete button is added only outside view mode.
        if (!isLook) {
            //进入权限限制
            setRightButton(R.string.delete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the adapter's data at click time, which after a search is the filtered
                    // list.
                    deleteSelectedMembers(adapter.getData());
                }
            });
        }

        // Confirm dismisses the dialog, then passes the collected selectedIds to the presenter for
        // deletion.
        deleteDialog = DialogUtils.createConfirmDialog(this,
                getString(R.string.dialog_title_hint),
                getString(R.string.delete_member_confirm),
                getString(R.string.cancle), getString(R.string.confirm),
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDialog.dismiss();
                        ((GroupMemberSearchPresenter) presenter).deleteMembers(groupId, selectedIds);
                    }
                });
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.submiting));

        statusLayoutHelper = StatusView.create(groupMmContent, new StatusViewCallback() {
            @Override
            public void bindRetryView(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((GroupMemberSearchPresenter) presenter).requestMemberList(groupId, keyword, pageNo, pageSize);
                    }
                });
            }
        });

        searchFragment = new SearchGroupMemberFragment();
        // The fragment reports typed text here, and the presenter filters allMembers with it.
        searchFragment.setSearchListener(new TextCallback() {
            @Override
            public void onTextResult(String text) {
                ((GroupMemberSearchPresenter) presenter).filterMembers(text, allMembers);
            }
        });

        // The adapter starts empty until showMembers arrives.
        adapter = new GroupMemberMangementAdapter(this, null, isLook);
        groupMmListview.setAdapter(adapter);

        ((GroupMemberSearchPresenter) presenter).requestMemberList(groupId, keyword, pageNo, pageSize);
    }

    public GroupMemberSearchPresenter createPresenter() {
        return new GroupMemberSearchPresenter();
    }

    @OnClick(R.id.group_mm_search)
    public void onClick(View view) {
        searchFragment.show(getSupportFragmentManager(), "SearchFragment");
    }

    @OnItemClick(R.id.group_mm_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes the adapter's current data, so after a search it picks from the
        // filtered list.
        GroupMemberBean member = (GroupMemberBean) adapter.getData().get(position);

        int customerId = UserManager.getInstance().getUser().getCustomerId();
        if (isTransfer) {
            // Choosing oneself is refused with a toast; any other member is sent to the presenter
            // with the group id and the current user's id.
            if (member.getId() == customerId) {
                ToastUtils.show(this, getString(R.string.transfer_not_allow_slef));
            } else
                ((GroupMemberSearchPresenter) presenter).requestMemberAction(member.getId(), groupId, customerId);
            return;
        } else if (isLook) {
            Bundle bundle = new Bundle();
            bundle.putString("customerId", member.getId() + "");
            openActivity(PersonHomeActivity.class, bundle);
            return;
        }
        //群主不可以选中
        else if (member.getId() == customerId)
            return;

        CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_groupmm_check);
        // The bean is set from the checkbox state before the box flips, so both end up equal: an
        // unticked row sets the bean to true and then ticks the box. deleteSelectedMembers reads
        // the bean flag, not the checkbox.
        member.setChecked(!checkBox.isChecked());

        checkBox.setChecked(!checkBox.isChecked());
    }

    private void deleteSelectedMembers(List<GroupMemberBean> data) {
        // Cleared first so ids from an earlier attempt are not sent again; ids are stored as
        // strings built from the numeric id. With no ticked member a toast is shown and the dialog
        // stays closed.
        selectedIds.clear();
        if (data != null)
            for (GroupMemberBean bean : data)
                if (bean.isChecked())
                    selectedIds.add(bean.getId() + "");
        if (selectedIds.isEmpty()) {
            ToastUtils.show(this, getString(R.string.delete_memebers_nomember_chose));
            return;
        }
        if (!deleteDialog.isShowing())
            deleteDialog.show();
    }

    @Override
    public void showEmpty() {
        // Shows the empty state only when the adapter holds nothing.
        if (adapter.getData() == null || adapter.getData().size() == 0)
            statusLayoutHelper.showEmpty();
    }

    @Override
    public void showError(String e) {
        statusLayoutHelper.showError();
        ToastUtils.show(this, e);
    }

    @Override
    public void showMembers(List<GroupMemberBean> data) {
        // Saved before display so later searches filter the complete list.
        allMembers = data;
        statusLayoutHelper.showContent();
        adapter.setData(data);
    }

    @Override
    public void showSearchResult(List<GroupMemberBean> data) {
        // An empty result hides the list and leaves the adapter's earlier data in place; a
        // non-empty result replaces the adapter data and shows the list again.
        if (data.size() == 0) {
            groupMmSearchNull.setVisibility(View.VISIBLE);
            groupMmListview.setVisibility(View.GONE);
        } else {
            groupMmSearchNull.setVisibility(View.GONE);
            groupMmListview.setVisibility(View.VISIBLE);
            adapter.setData(data);
        }
    }

    @Override
    public void showLoading() {
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void showSubmitError(String e) {
        loadingDialog.dismiss();
        ToastUtils.show(this, e);
    }

    @Override
    public void onDeleteSuccess(Boolean t) {
        // Deletion and transfer success both dismiss the loading dialog, show a toast and close
        // the screen.
        loadingDialog.dismiss();
        ToastUtils.show(this, getString(R.string.delete_success));
        finish();
    }

    @Override
    public void showDeleteLoading() {
        // Unlike showLoading, this shows the dialog without checking whether it is already
        // visible.
        loadingDialog.show();
    }

    @Override
    public void showDeleteError(String e) {
        loadingDialog.dismiss();
        ToastUtils.show(this, e);
    }

    @Override
    public void onTransferSuccess(Boolean t) {
        loadingDialog.dismiss();
        ToastUtils.show(this, getString(R.string.transfer_success));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The delete dialog is dismissed and dropped on destroy so it is not left attached to a
        // finished activity.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }
}
