/*
 * Lets the user rename a group: init reads the current title and group id from the launching
 * intent's extras, prefills the name field with the title, and adds a Save button to the title bar
 * that sends the trimmed new name to the presenter. The view callbacks showLoading, showError and
 * onModifySuccess all share the one loading dialog created in init. Success closes the screen,
 * while an error leaves it open so the user can edit and save again.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.evtania.linlin.R;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.GroupNameModifyContract;
import com.evtania.linlin.presenter2.ErrorPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.ToastUtils;

/**
 * 修改群名称
 */

public class GroupNameModifyActivity extends BaseActivity2<ErrorPresenter> implements GroupNameModifyContract.GroupNameModifyView {

    @BindView(R.id.groupnamemodify_name)
    EditText groupnamemodifyName;

    private String groupTitle;
    private String groupId;
    private LoadingDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_groupnamemodify;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        initTitleBar(R.string.group_name, true);
        // Both extras are expected: getExtras returns null when the intent carried none, and the
        // next line would then fail.
        Bundle bundle = getIntent().getExtras();
        groupTitle = bundle.getString("groupTitle");
        groupId = bundle.getString("groupId");
        groupnamemodifyName.setText(groupTitle);

        // Created once here, before the Save button exists, so every later callback can rely on
        // progressDialog being non-null.
        progressDialog = DialogUtils.createLoadingDialog(this, getString(R.string.submiting));

        setRightButton(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes an all-space entry count as empty, and the trimmed text is what
                // gets sent.
                String groupNewName = groupnamemodifyName.getText().toString().trim();
                if (groupNewName.isEmpty()) {
                    ToastUtils.show(getContext(), getString(R.string.modify_groupname_null));
                } else {
                    presenter.renameGroup(UserManager.getInstance().getUser().getCustomerId(), groupId, groupNewName);
                }
            }
        });
    }

    @Override
    public ErrorPresenter newPresenter() {
        return new ErrorPresenter();
    }


    @Override
    public void showLoading() {
        // Guarding on isShowing keeps repeated loading calls from showing the same dialog twice.
        if (!progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    @Override
    public void showError(String msg) {
        progressDialog.dismiss();
        ToastUtils.show(this,msg);
    }

    @Override
    public void onModifySuccess(Boolean success) {
        progressDialog.dismiss();
        ToastUtils.show(this,getString(R.string.modify_success));
        finish();
    }
}
