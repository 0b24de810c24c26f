/*
 * Collects a phone number, password, confirmation and optional invite code for sign-up. Typing in
 * the phone field shows or hides a warning icon as the text changes. The next button validates all
 * inputs in order and then asks the presenter to check the phone. onCheckPhoneResult either
 * reports the number as already registered or opens SecureCodeActivity with the entered values. A
 * "register.close" string posted on the RxBus finishes the screen.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.contract.RegisterContract3;
import com.evtania.linlin.hybrid.HybridRouter;
import com.evtania.linlin.presenter2.FeedbackPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.PhoneValidator;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;

import io.reactivex.functions.Consumer;

public class RegisterActivity extends BaseActivity2 implements TextWatcher, RegisterContract3.View {

    @BindView(R.id.register_phone_warn)
    ImageView registerPhoneWarn;
    @BindView(R.id.register_phone)
    EditText registerPhone;
    @BindView(R.id.register_password)
    EditText registerPassword;
    @BindView(R.id.register_confirm)
    EditText registerConfirm;

    @BindView(R.id.register_invite_code)
    EditText registerInviteCode;
    @BindView(R.id.register_agreement_cb)
    CheckBox registerAgreementCb;
    @BindView(R.id.register_agreement)
    TextView registerAgreement;
    @BindView(R.id.register_next_btn)
    TextView registerNextBtn;

    private LoadingDialog loadingDialog;

    @Override
    public Presenter providePresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.register),true);
        registerPhone.addTextChangedListener(this);
        // The dialog must exist before any presenter callback arrives, because showLoading,
        // hideLoading and onCheckPhoneResult use it without null checks.
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.waiting));

        // Every String posted on the bus reaches this consumer, but only the exact text
        // "register.close" closes this screen; any other string is ignored.
        RxBus.subscribe(this, String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (s.equals("register.close")) {
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.register_phone_warn, R.id.register_agreement, R.id.register_next_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_phone_warn:
                // The warning icon is visible only while the phone text fails PhoneValidator, so
                // tapping it explains why it is showing.
                ToastUtils.show(this, getString(R.string.phone_error));
                break;
            case R.id.register_agreement:
                HybridRouter.open(this, "account/registdeal", true);
                break;
            case R.id.register_next_btn:
                Analytics.onEvent(this, "RegisterTwo", "\u6ce8\u518c\u7b2c\u4e8c\u6b65");
                // Validation runs first and shows its own toast when it fails. Only input that
                // passes everything reaches the presenter, which receives just the phone number.
                if (validateInput()) {
                    ((FeedbackPresenter) presenter).submitVerification(registerPhone.getText().toString());
                }
                break;
        }
    }

    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every edit: the icon is visible whenever the current text fails
        // PhoneValidator.isPhone and hidden otherwise.
        registerPhoneWarn.setVisibility(PhoneValidator.isPhone(s.toString()) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Checks run in this order and stop at the first failure, each showing a single toast: phone
     * empty, phone format, password empty, password shorter than 6, confirmation empty,
     * confirmation mismatch, and agreement unchecked. For example, the password "abcde" passes the
     * empty check and then fails the length check.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(registerPhone.getText())) {
            ToastUtils.show(this, getString(R.string.phone_empty_error));
            return false;
        }
        if (!PhoneValidator.isPhone(registerPhone.getText().toString())) {
            ToastUtils.show(this, getString(R.string.phone_error));
            return false;
        }
        if (TextUtils.isEmpty(registerPassword.getText())) {
            ToastUtils.show(this, getString(R.string.password_empty_error));
            return false;
        }
        // The length counts characters, so "12345" (5) fails and "123456" (6) passes.
        if (registerPassword.getText().length() < 6) {
            ToastUtils.show(this, getString(R.string.password_length_error));
            return false;
        }
        if (TextUtils.isEmpty(registerConfirm.getText())) {
            ToastUtils.show(this, getString(R.string.password_confirm_empty_error));
            return false;
        }
        // The two strings are compared exactly, so a difference only in spacing or case still
        // counts as a mismatch.
        if (!registerPassword.getText().toString().equals(registerConfirm.getText().toString())) {
            ToastUtils.show(this, getString(R.string.password_confirm_error));
            return false;
        }

        if (!registerAgreementCb.isChecked()) {
            ToastUtils.show(this, getString(R.string.agreement_error));
            return false;
        }
        return true;
    }


    @Override
    public void showLoading() {
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onCheckPhoneResult(Boolean result) {
        loadingDialog.dismiss();
        // A true result means the number is already registered; the screen stays open and shows a
        // toast.
        if (result) {
            ToastUtils.show(RegisterActivity.this, getString(R.string.phone_have_register));
        } else {
            // The values are read from the fields when the callback arrives, not when the button
            // was pressed. They travel under the keys "phone", "password" and "inviteCode", and
            // the invite code may be an empty string.
            Bundle bundle = new Bundle();
            bundle.putString("phone", registerPhone.getText().toString());
            bundle.putString("password", registerPassword.getText().toString());
            bundle.putString("inviteCode", registerInviteCode.getText().toString());
            openActivity(SecureCodeActivity.class, bundle);
        }
    }
}
