/*
 * Collects a phone number and an SMS code as the first step of password retrieval, hands both to
 * an AccountPresenter, and on success opens RetrievePasswordTwoActivity with the phone number. The
 * send button is a TimeButton whose countdown listener is wrapped so the number is validated
 * before any SMS request. The presenter reports back through the PasswordView callbacks, each of
 * which dismisses the shared loading dialog. Request code 21 links the two steps: when the second
 * screen returns result 21 with an intent, this screen finishes as well.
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
import com.evtania.linlin.contract.RetrievePasswordContract;
import com.evtania.linlin.presenter2.AccountPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.TimeButton;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.AppHandler;
import com.evtania.linlin.util.PhoneValidator;
import com.evtania.linlin.util.ToastUtils;

import java.util.Objects;

public class RetrievePasswordOneActivity extends BaseActivity2 implements
    RetrievePasswordContract.PasswordView {

  @BindView(R.id.retrievepasswordone_phone)
  EditText retrievepasswordonePhone;
  @BindView(R.id.retrievepasswordone_code)
  EditText retrievepasswordoneCode;
  @BindView(R.id.retrievepasswordone_send)
  TimeButton retrievepasswordoneSend;
  /**
   * Created at the end of initView, so every callback that shows or dismisses it relies on
   * initView having run first.
   */
  private LoadingDialog loadingDialog;

  @Override
  public Presenter newPresenter() {
    // Returns the concrete AccountPresenter, which the click handlers later cast the inherited
    // presenter field back to.
    return createPresenter();
  }

  public AccountPresenter createPresenter() {
    return new AccountPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_retrievepasswordone;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    initTitle(getString(R.string.retrieve_password), true);
    retrievepasswordoneSend.setTime(60);
    retrievepasswordoneSend.setSubText(getString(R.string.securecode_reget));
    //重写onClick()
    retrievepasswordoneSend.setOnClickListener(
        Objects.requireNonNull(retrievepasswordoneSend).new CountdownClickListener() {
          @Override
          public void onClick(View v) {
            String phone = retrievepasswordonePhone.getText().toString().trim();
            // An invalid number only shows a toast, and the inherited onClick is reached only for
            // a valid one; the inherited canSend flag is read after that call, so the code field
            // is cleared and an SMS requested only when it leaves canSend true.
            if (!PhoneValidator.isValidPhone(phone)) {
              ToastUtils.show(getContext(), getString(R.string.phone_error));
            } else {
              super.onClick(v);
              if (canSend) {
                retrievepasswordoneCode.setText("");
                ((AccountPresenter) presenter).sendSms(phone);
              }
            }

          }
        });
    loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.waiting));
  }

  @Override
  public void showLoadingOnMainThread() {
    // Unlike showLoading, the show is deferred to a Runnable posted on AppHandler's handler, and
    // the isShowing check inside it keeps repeated posts from showing the dialog twice.
    AppHandler.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (!loadingDialog.isShowing()) {
          loadingDialog.show();
        }
      }
    });
  }

  @Override
  public void onSendCodeFailed(String message) {
    loadingDialog.dismiss();
    ToastUtils.show(this, message);
  }

  @Override
  public void onSendCodeSuccess(Boolean result) {
    loadingDialog.dismiss();
    ToastUtils.show(this, getString(R.string.securecode_get_success));
  }

  @Override
  public void showLoading() {
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  @Override
  public void onNextFailed(String message) {
    loadingDialog.dismiss();
    ToastUtils.show(this, message);
  }

  @Override
  public void onNextSuccess(Boolean result) {
    loadingDialog.dismiss();
    Bundle bundle = new Bundle();
    bundle.putString("phone", retrievepasswordonePhone.getText().toString().trim());
    // The trimmed phone goes under the key "phone", which RetrievePasswordTwoActivity reads back;
    // request code 21 pairs with the result check in onActivityResult.
    openActivity(RetrievePasswordTwoActivity.class, bundle, 21);
  }

  @OnClick(R.id.retrievepasswordone_next)
  public void onClick(View view) {
    String phone = retrievepasswordonePhone.getText().toString().trim();
    String code = retrievepasswordoneCode.getText().toString().trim();
    // Checks stop at the first failure: an invalid phone is reported even when the code is also
    // empty, and only a valid phone with a non-empty trimmed code reaches the presenter.
    if (!PhoneValidator.isValidPhone(phone)) {
      ToastUtils.show(getContext(), getString(R.string.phone_error));
    } else if (code.isEmpty()) {
      ToastUtils.show(getContext(), getString(R.string.securecode_empty_error));
    } else {
      ((AccountPresenter) presenter).submitRegister(phone, code);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A null intent ends handling whatever the result code, so only a result 21 carrying an
    // intent, as RetrievePasswordTwoActivity sends after a successful reset, closes this screen.
    if (data == null) {
      return;
    } else if (resultCode == 21) {
      finish();
    }
  }
}
