/*
 * Lists all members of one group with check boxes and submits the checked members as a gag request
 * through GroupGagPresenter. initViews reads groupId from the intent extras and sets up a
 * select-all button, a retry view, a search dialog fragment and a confirm dialog, then loads the
 * members. Submitting takes two steps. tv_submit first passes the checked members to the
 * presenter's setMembers, and the presenter can then call showConfirmDialog. Confirming calls
 * submitGag with the checked members and the current customer id. Results come back through the
 * show methods.
 */
package com.evtania.linlin.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.GroupMemberBean;
import com.evtania.linlin.callback.TextCallback;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.GroupGagContract;
import com.evtania.linlin.presenter2.GroupGagPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.adapter.GroupGagManagementAdapter;
import com.evtania.linlin.ui.status.StatusView;
import com.evtania.linlin.ui.status.StatusViewCallback;
import com.evtania.linlin.ui.fragment.SearchGroupMemberFragment;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.ToastUtils;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

public class GroupGagManagementActivity extends BaseActivity2 implements
    GroupGagContract.View {

  @BindView(R.id.rl_group_gag_content) RelativeLayout mRlGroupGagContent;
  @BindView(R.id.lrl_group_gag) LRecyclerView mLrlGroupGag;
  @BindView(R.id.tv_submit) TextView mTvSubmit;
  @BindView(R.id.rl_group_gag_search) RelativeLayout mRlGroupGagSearch;

  private StatusView loadingLayout;
  private LoadingDialog loadingDialog;
  private Dialog confirmDialog;
  private GroupGagManagementAdapter adapter;
  private LRecyclerViewAdapter lRecyclerViewAdapter;
  private SearchGroupMemberFragment searchFragment;
  private String groupId;
  /**
   * The search callback sends its own text and never updates this field. A retry therefore always
   * reloads with the keyword left unchanged here.
   */
  private String keyword = "";
  private int pageNo = 1;
  /**
   * With page 1 and a page size of Integer.MAX_VALUE, one request asks for every member. This is
   * why pull-to-refresh and load-more are turned off below.
   */
  private int pageSize = Integer.MAX_VALUE;

  @Override public Presenter createPresenter() {
    return newGroupGagPresenter();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_group_gag_management;
  }

  @Override public void initViews(Bundle savedInstanceState) {
    // The starting intent must carry extras; if getExtras() returns null, this line throws.
    groupId = getIntent().getExtras().getString("groupId");
    setTitleBar(R.string.gag_management, true);
    setRightButton(R.string.checkall, new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The toggle reads the adapter's checked state, not the button text. The listener set
        // further down keeps the text matching that state when single items are checked or
        // unchecked.
        if (!adapter.isAllChecked()) {
          setRightButtonText(R.string.cancel_check_all);
          adapter.setAllChecked(true);
        } else {
          setRightButtonText(R.string.checkall);
          adapter.setAllChecked(false);
        }
      }
    });
    loadingLayout = StatusView.attach(mRlGroupGagContent, new StatusViewCallback() {
      @Override public void bindRetryView(View view) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            ((GroupGagPresenter) presenter).loadMembers(groupId, keyword, pageNo, pageSize);
          }
        });
      }
    });
    loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.submiting));
    confirmDialog = DialogUtils.createConfirmDialog(this, getString(R.string.dialog_title_hint),
        getString(R.string.ensure_submit_gag), getString(R.string.cancle),
        getString(R.string.confirm), null, new View.OnClickListener() {
          @Override public void onClick(View v) {
            // The dialog is closed before the request goes out, and the members sent are the ones
            // checked at the moment of confirming.
            confirmDialog.dismiss();
            ((GroupGagPresenter) presenter).submitGag(groupId, adapter.getCheckedMembers(),
                UserManager.getInstance().getUser().getCustomerId());
          }
        });
    searchFragment = new SearchGroupMemberFragment();
    searchFragment.setSearchListener(new TextCallback() {
      @Override public void onTextResult(String text) {
        ((GroupGagPresenter) presenter).loadMembers(groupId, text, pageNo, pageSize);
      }
    });
    adapter = new GroupGagManagementAdapter(this);
    adapter.setOnAllCheckedChangeListener(new GroupGagManagementAdapter.OnAllCheckedChangeListener() {
      @Override public void onAllCheckedChanged(boolean isAllChecked) {
        setRightButtonText(isAllChecked ? R.string.cancel_check_all : R.string.checkall);
      }
    });
    lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
    mLrlGroupGag.setAdapter(lRecyclerViewAdapter);
    // Both are turned off because the whole member list arrives in one page.
    mLrlGroupGag.setPullRefreshEnabled(false);
    mLrlGroupGag.setLoadMoreEnabled(false);
    mLrlGroupGag.setLayoutManager(new LinearLayoutManager(this));
    DividerDecoration itemDecoration =
        new DividerDecoration.Builder(getActivity()).setHeight(R.dimen.default_divider_height)
            .setPadding(R.dimen.default_divider_padding)
            .setColorResource(R.color.divider_common)
            .build();
    mLrlGroupGag.setHasFixedSize(true);
    mLrlGroupGag.addItemDecoration(itemDecoration);
    ((GroupGagPresenter) presenter).loadMembers(groupId, keyword, pageNo, pageSize);
  }

  @OnClick({ R.id.rl_group_gag_search, R.id.tv_submit }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_group_gag_search:
        searchFragment.show(getSupportFragmentManager(), "SearchFragment");
        break;
      case R.id.tv_submit:
        ((GroupGagPresenter) presenter).setMembers(adapter.getCheckedMembers());
        break;
      default:
        break;
    }
  }

  @Override public void showConfirmDialog() {
    // The isShowing check keeps a repeated call from showing the same dialog twice.
    if (!confirmDialog.isShowing()) {
      confirmDialog.show();
    }
  }

  public GroupGagPresenter newGroupGagPresenter() {
    return new GroupGagPresenter();
  }

  @Override public void showEmpty() {
    // The empty view is shown only when no member is checked.
    if (adapter.getCheckedMembers().size() == 0) {
      loadingLayout.showEmpty();
    }
  }

  @Override public void showLoadError(String msg) {
    loadingLayout.showError();
    ToastUtils.showToast(this, msg);
  }

  /**
   * The status view switches back to content before the new members are set, so a list shown after
   * an error or empty state becomes visible.
   */
  @Override public void showMemberList(List<GroupMemberBean> members) {
    loadingLayout.showContent();
    adapter.setData(members);
  }

  @Override public void showSubmitLoading() {
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  @Override public void showSubmitError(String msg) {
    loadingDialog.dismiss();
    ToastUtils.showToast(this, msg);
  }

  /**
   * Both outcomes close the submit dialog first; success or failure only changes which toast text
   * is shown.
   */
  @Override public void showGagResult(boolean success) {
    loadingDialog.dismiss();
    if (success) {
      ToastUtils.showToastRes(this, R.string.gag_success);
    } else {
      ToastUtils.showToastRes(this, R.string.gag_fail);
    }
  }

  @Override public void showNotGaggedTip() {
    ToastUtils.showToastRes(this, R.string.not_gagged_changed);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The dialog is dismissed so its window does not outlive the activity. The field is then
    // cleared.
    if (confirmDialog != null) {
      confirmDialog.dismiss();
      confirmDialog = null;
    }
  }
}
