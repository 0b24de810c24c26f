/*
 * Handles the verification code step of phone registration. It shows the phone passed in the
 * intent, offers a 60-count countdown button to request a code again, and sends the entered code
 * to RegisterCodePresenter. The presenter reports progress, errors and the verification outcome
 * through the IView callbacks, which share one loading dialog. A true outcome passes phone,
 * password and invite code on to CompleteInfoActivity. A "register.close" message on RxBus closes
 * this screen from elsewhere.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.contract.SecureCodeContract;
import com.evtania.linlin.presenter2.RegisterCodePresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.TimeButton;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;

import io.reactivex.functions.Consumer;

public class SecureCodeActivity extends BaseActivity2 implements SecureCodeContract.IView {

  @BindView(R.id.securecode_phone)
  TextView securecodePhone;
  @BindView(R.id.securecode_code)
  EditText securecodeCode;
  @BindView(R.id.securecode_send)
  TimeButton securecodeSend;
  @BindView(R.id.securecode_next)
  TextView securecodeNext;

  /**
   * phone, password and inviteCode come unchanged from the launching intent; phone is also passed
   * to checkPhone and register.
   */
  String phone;
  private String password;
  private String inviteCode;
  private LoadingDialog loadingDialog;

  @Override
  public Presenter providePresenter() {
    return createPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_securecode;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    initToolbarTitle(getString(R.string.securecode_edit), true);
    phone = getIntent().getStringExtra("phone");
    password = getIntent().getStringExtra("password");
    inviteCode = getIntent().getStringExtra("inviteCode");
    // The +86 prefix is only for display; the stored phone stays without it.
    securecodePhone.setText("+86 " + phone);
    securecodeSend.setTime(60);
    securecodeSend.setSubText(getString(R.string.securecode_reget));
    securecodeSend.setOnClickListener(securecodeSend.new CountdownClickListener() {
      @Override
      public void onClick(View v) {
        // The superclass handler runs first; the code field is cleared and checkPhone is called
        // only if its started flag is set afterwards.
        super.onClick(v);
        if (started) {
          securecodeCode.setText("");
          ((RegisterCodePresenter) mPresenter).checkPhone(phone);
        }
      }
    });
    loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.waiting));
    // Every String posted on RxBus reaches this consumer, but only "register.close" finishes the
    // screen, so other screens can close it.
    RxBus.subscribe(this, String.class, new Consumer<String>() {
      @Override
      public void accept(String s) throws Exception {
        if (s.equals("register.close")) {
          finish();
        }
      }
    });
  }

  public RegisterCodePresenter createPresenter() {
    return new RegisterCodePresenter();
  }

  /**
   * Sends the typed code with the phone; the outcome comes back through the IView callbacks below.
   */
  @OnClick(R.id.securecode_next)
  public void onClick(View v) {
    ((RegisterCodePresenter) mPresenter).register(securecodeCode.getText().toString(), phone);
  }

  @Override
  public void showSendProgress() {
    if (!loadingDialog.isShowing()) {
      showLoadingDialog();
    }
  }

  @Override
  public void showSendError(String msg) {
    loadingDialog.dismiss();
    ToastUtils.show(this, msg);
  }

  @Override
  public void onSendCodeSuccess(Boolean data) {
    loadingDialog.dismiss();
    ToastUtils.show(this, getString(R.string.securecode_get_success));
  }

  @Override
  public void showResendProgress() {
    showLoadingDialog();
  }

  @Override
  public void showVerifyError(String msg) {
    loadingDialog.dismiss();
    ToastUtils.show(this, msg);
  }

  @Override
  public void onVerifyResult(Boolean data) {
    loadingDialog.dismiss();
    // A false result keeps the user here with an error toast; a true one opens the next step but
    // does not finish this screen.
    if (data) {
      Bundle bundle = new Bundle();
      bundle.putString("phone", phone);
      bundle.putString("password", password);
      bundle.putString("inviteCode", inviteCode);
      openActivity(CompleteInfoActivity.class, bundle);
    } else {
      ToastUtils.show(this, getString(R.string.securecode_error));
    }
  }

  @Override
  public void showEmptyCodeError() {
    ToastUtils.show(this, getString(R.string.securecode_empty_error));
  }

  /**
   * The isShowing check keeps repeated progress callbacks from showing the dialog twice.
   */
  private void showLoadingDialog() {
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }
}
