/*
 * Step one requests an SMS code for the stored phone through LoginPresenter and checks it with
 * login; a true check hides the old-phone group and shows the new-phone group. Step two requests a
 * code for the typed new phone and submits the customer id, code and phone through
 * VerifyPresenter, a second presenter this activity attaches and detaches itself. Both presenters
 * call back into the same view, so one loading dialog and the same toast helpers serve both steps.
 * A true change result writes the new phone into the stored user and closes the screen.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.UserInfoBean;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.ChangePhoneContract;
import com.evtania.linlin.contract.UserContract;
import com.evtania.linlin.presenter2.LoginPresenter;
import com.evtania.linlin.presenter2.VerifyPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.TimeButton;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.AppHandler;
import com.evtania.linlin.util.ToastUtils;

/**
 * Changes the bound phone in two steps: an SMS code proves the current phone (LoginPresenter),
 * then another proves the new phone, which replaces it (VerifyPresenter).
 */
public class BindPhoneActivity extends BaseActivity2<LoginPresenter> implements UserContract.LoginView,
        ChangePhoneContract.View {

    /**
     * Not the base presenter: created here, attached in init and detached in onDestroy by this
     * class.
     */
    private final VerifyPresenter verifyPresenter = new VerifyPresenter();
    private String phone;
    private EditText oldCode;
    private EditText newPhone;
    private EditText newCode;
    private LoadingDialog loadingDialog;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(R.string.bind_phone, true);
        verifyPresenter.attachView(this);
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.waiting));
        // Read once; step one always works on this value, never on anything typed.
        phone = UserManager.getInstance().getUser().getPhone();
        ((TextView) findViewById(R.id.bindphone_old_phone)).setText("+86 " + phone);
        oldCode = findViewById(R.id.bindphone_old_code);
        newPhone = findViewById(R.id.bindphone_new_phone);
        newCode = findViewById(R.id.bindphone_new_code);
        final TimeButton oldSend = findViewById(R.id.bindphone_old_send);
        // Both send buttons are set up alike, with a countdown of 60 and the re-get text as
        // sub-text.
        oldSend.setTime(60);
        oldSend.setSubText(getString(R.string.securecode_reget));
        oldSend.setOnClickListener(oldSend.new CountdownClickListener() {
            @Override
            public void onClick(View v) {
                // super.onClick runs the button's own countdown handling first. The code is
                // requested only if the listener's started flag is set afterwards, so a tap that
                // does not start a countdown sends nothing.
                super.onClick(v);
                if (started) {
                    presenter.submitUserName(phone);
                }
            }
        });
        final TimeButton newSend = findViewById(R.id.bindphone_new_send);
        newSend.setTime(60);
        newSend.setSubText(getString(R.string.securecode_reget));
        newSend.setOnClickListener(newSend.new CountdownClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (started) {
                    // The new phone is passed trimmed, with no check in this class.
                    verifyPresenter.verifyCode(newPhone.getText().toString().trim());
                }
            }
        });
        // The presenters take the code first and the phone second.
        findViewById(R.id.bindphone_next).setOnClickListener(v ->
                presenter.login(oldCode.getText().toString().trim(), phone));
        // The customer id is read from the stored user at tap time, together with the new code and
        // phone.
        findViewById(R.id.bindphone_submit).setOnClickListener(v ->
                verifyPresenter.submitVerification(UserManager.getInstance().getUser().getCustomerId(),
                        newCode.getText().toString().trim(), newPhone.getText().toString().trim()));
    }

    // ---- step one: the current phone

    @Override
    public void showEmptyName() {
        // Reuses the empty-code message; showCodeEmpty in step two routes here too.
        ToastUtils.show(this, getString(R.string.securecode_empty_error));
    }

    @Override
    public void onSendCodeStart() {
        showLoading();
    }

    @Override
    public void onSendCodeResult(Boolean result) {
        // Sending a code in step one ends the same way as in step two: the dialog is dismissed
        // and, on true, a toast says the code was sent.
        onCheckResult(result);
    }

    @Override
    public void onSendCodeFailed(String message) {
        showCheckError(message);
    }

    @Override
    public void onCheckCodeStart() {
        showLoading();
    }

    /**
     * The current phone is proven: the new phone is asked for.
     */
    @Override
    public void onCheckCodeResult(Boolean result) {
        // A false check keeps the user on step one with an error toast. Only true switches the
        // groups, and nothing in this class switches them back.
        loadingDialog.dismiss();
        if (result) {
            findViewById(R.id.bindphone_old_group).setVisibility(View.GONE);
            findViewById(R.id.bindphone_new_group).setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show(this, getString(R.string.securecode_error));
        }
    }

    @Override
    public void onCheckCodeFailed(String message) {
        showCheckError(message);
    }

    // ---- step two: the new phone

    @Override
    public void showPhoneInvalid() {
        ToastUtils.show(this, getString(R.string.phone_error));
    }

    @Override
    public void showCodeEmpty() {
        showEmptyName();
    }

    /**
     * The phone change models call this and showChangeLoading as they subscribe, off the main
     * thread, so the dialog is shown from the main thread.
     */
    @Override
    public void showLoading() {
        AppHandler.getMainHandler().post(() -> {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        });
    }

    @Override
    public void showCheckError(String message) {
        loadingDialog.dismiss();
        ToastUtils.show(this, message);
    }

    @Override
    public void onCheckResult(Boolean result) {
        // False dismisses the dialog without a toast; failures that carry a message arrive through
        // showCheckError instead.
        loadingDialog.dismiss();
        if (result) {
            ToastUtils.show(this, getString(R.string.securecode_get_success));
        }
    }

    @Override
    public void showChangeLoading() {
        showLoading();
    }

    @Override
    public void showChangeError(String message) {
        showCheckError(message);
    }

    /**
     * The stored user takes the new phone too.
     */
    @Override
    public void onChangeResult(Boolean result) {
        // A false result only dismisses the dialog, so the screen stays open for another try.
        loadingDialog.dismiss();
        if (!result) {
            return;
        }
        UserInfoBean user = UserManager.getInstance().getUser();
        // The stored phone is the field's text when the result arrives, read again here rather
        // than kept from the submit tap.
        user.setPhone(newPhone.getText().toString().trim());
        UserManager.getInstance().saveUserInfo(user);
        ToastUtils.show(this, getString(R.string.bind_phone_success));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing tells the presenter whether the activity is closing for good or only being
        // destroyed to be recreated.
        verifyPresenter.detachView(isFinishing());
    }
}
