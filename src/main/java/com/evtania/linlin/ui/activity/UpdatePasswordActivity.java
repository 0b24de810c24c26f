/*
 * Lets the logged-in user change a password. init wires the submit button to the presenter,
 * sending the user's phone and the trimmed old and new texts. The three View methods then report
 * progress, failure and success. showUpdateLoading shows the single loading dialog built in init.
 * The error and result methods both dismiss it and show a toast, and only the result closes the
 * screen.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.evtania.linlin.R;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.UpdatePasswordContract;
import com.evtania.linlin.presenter2.PasswordPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.ToastUtils;

/**
 * Changes the logged-in user's password: the old one and the new one; the server checks both.
 */
public class UpdatePasswordActivity extends BaseActivity2<PasswordPresenter> implements UpdatePasswordContract.View {

    /**
     * Built once in init and shared by the three View methods, so none of them may run before
     * init.
     */
    private LoadingDialog loadingDialog;

    @Override
    public PasswordPresenter createPresenter() {
        return new PasswordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatepassword;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(R.string.update_password, true);
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.waiting));
        final EditText oldPassword = findViewById(R.id.updatepassword_old);
        final EditText newPassword = findViewById(R.id.updatepassword_new);
        // The fields are read when the button is clicked, not in init, so the latest typed text is
        // sent. trim removes only leading and trailing whitespace, so inner spaces stay part of
        // the password.
        findViewById(R.id.updatepassword_submit).setOnClickListener(v ->
                presenter.updatePassword(UserManager.getInstance().getUser().getPhone(),
                        oldPassword.getText().toString().trim(), newPassword.getText().toString().trim()));
    }

    @Override
    public void showUpdateLoading() {
        loadingDialog.show();
    }

    @Override
    public void showUpdateError(String message) {
        // The dialog is dismissed before the toast so the message is not shown under the spinner.
        loadingDialog.dismiss();
        ToastUtils.show(this, message);
    }

    @Override
    public void showUpdateResult(Boolean result) {
        loadingDialog.dismiss();
        ToastUtils.show(this, getString(R.string.update_password_success));
        // Only success closes the screen, so after an error the typed fields stay for another try.
        finish();
    }
}
