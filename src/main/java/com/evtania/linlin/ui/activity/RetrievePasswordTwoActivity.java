/*
 * Second step of password retrieval: checks that two new-password entries are present, match and
 * have at least six characters, then sends them, with the phone number passed in by the first
 * step, to a ForgetPasswordPresenter. The presenter answers through onSubmitFailed or
 * onSubmitSuccess; success sets result 21 with an intent and finishes, which the first step takes
 * as its signal to close too.
 */
package com.evtania.linlin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.request.ForgetPasswordRequest;
import com.evtania.linlin.contract.RetrievePasswordTwoContract;
import com.evtania.linlin.presenter2.ForgetPasswordPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.ToastUtils;

public class RetrievePasswordTwoActivity extends BaseActivity2 implements
    RetrievePasswordTwoContract.PasswordTwoView {

  @BindView(R.id.retrievepasswordtwo_newpwd)
  EditText retrievepasswordtwoNewpwd;
  @BindView(R.id.retrievepasswordtwo_newpwd_confirm)
  EditText retrievepasswordtwoNewpwdConfirm;
  /**
   * Created in initView and reused by every show and dismiss.
   */
  private LoadingDialog loadingDialog;

  @Override
  public Presenter newPresenter() {
    return createPresenter();
  }

  public ForgetPasswordPresenter createPresenter() {
    return new ForgetPasswordPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_retrievepasswordtwo;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    initTitle(getString(R.string.retrieve_password), true);
    loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.waiting));
  }

  @Override
  public void showLoading() {
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  @Override
  public void onSubmitFailed(String message) {
    loadingDialog.dismiss();
    ToastUtils.show(this, message);
  }

  @Override
  public void onSubmitSuccess(Boolean result) {
    loadingDialog.dismiss();
    ToastUtils.show(this, getString(R.string.retrievepassword_success));
    // A non-null intent is passed because the first step ignores results whose data is null.
    setResult(21, new Intent());
    finish();
  }

  @OnClick(R.id.retrievepasswordtwo_submit)
  public void onClick(View view) {
    if (validateInput()) {
      ForgetPasswordRequest forgetPasswordRequest = new ForgetPasswordRequest();
      // The phone comes from the "phone" extra put by RetrievePasswordOneActivity, with an empty
      // string when the key is absent.
      forgetPasswordRequest.setPhone(getIntent().getExtras().getString("phone", ""));
      forgetPasswordRequest.setPassword(retrievepasswordtwoNewpwd.getText().toString().trim());
      forgetPasswordRequest
          .setComfirmPwd(retrievepasswordtwoNewpwdConfirm.getText().toString().trim());
      ((ForgetPasswordPresenter) presenter).resetPassword(forgetPasswordRequest);
    }
  }

  /**
   * Returns true only when every check passes; otherwise it shows the toast for the first failing
   * check. Checks use trimmed text in order, so "abcdef" and "abcdeg" report a mismatch, while
   * "abc" twice passes the match check and fails on length.
   */
  private boolean validateInput() {
    String password = retrievepasswordtwoNewpwd.getText().toString().trim();
    String confirmPassword = retrievepasswordtwoNewpwdConfirm.getText().toString().trim();
    if (password.isEmpty()) {
      ToastUtils.show(this, getString(R.string.new_password_input));
    } else if (confirmPassword.isEmpty()) {
      ToastUtils.show(this, getString(R.string.confirm_password_again));
    } else if (!password.equals(confirmPassword)) {
      ToastUtils.show(this, getString(R.string.password_not_same));
    } else if (password.length() < 6) {
      ToastUtils.show(this, getString(R.string.password_length_limit));
    } else {
      return true;
    }
    return false;
  }
}
