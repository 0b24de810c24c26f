/*
 * Validates three typed fields in submit and, if all pass, hands them with the phone of the passed
 * auth bean to RatingPresenter.bindAccount. The presenter reports back through showLoading,
 * showError and onAuthResult: the first two drive one reusable loading dialog, and the last
 * replaces it with a result dialog whose confirm button closes the screen.
 */
package com.evtania.linlin.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.RealNameAuthBean;
import com.evtania.linlin.contract.PhoneAuthContract;
import com.evtania.linlin.presenter2.RatingPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.PhoneValidator;
import com.evtania.linlin.util.ToastUtils;

/**
 * Real-name check by name, ID card number and bank card number. Opened by the auth fragments with
 * their "realNameAuthBean" for request 22; it submits as PhoneAuthActivity does, with the bank card,
 * and answers 22 once the outcome is confirmed.
 */
public class BankCardAuthActivity extends BaseActivity2 implements PhoneAuthContract.PhoneAuthView {

    private EditText nameInput;
    private EditText idCardInput;
    private EditText bankCardInput;
    private LoadingDialog loadingDialog;
    private Dialog resultDialog;
    /**
     * Read from the intent in init; only its phone is used, as the first argument of bindAccount.
     */
    private RealNameAuthBean authBean;

    @Override
    public Presenter createPresenter() {
        // Returned as a plain Presenter, so submit casts presenter back to RatingPresenter to
        // reach bindAccount.
        return new RatingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bankcardauth;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initTitle(R.string.auth_bankcard, true);
        authBean = (RealNameAuthBean) getIntent().getSerializableExtra("realNameAuthBean");
        nameInput = (EditText) findViewById(R.id.bankcardauth_name);
        idCardInput = (EditText) findViewById(R.id.bankcardauth_idcard);
        bankCardInput = (EditText) findViewById(R.id.bankcardauth_bankcard);
        // Created once here and shown again on each submit, which is why showLoading checks
        // whether it is already up.
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.submiting));
        findViewById(R.id.bankcardauth_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * The first failing check shows its hint; an "X" in the ID number is sent as "x".
     */
    private void submit() {
        // Each field is trimmed, so a field holding only spaces fails its empty check.
        String name = nameInput.getText().toString().trim();
        String idCard = idCardInput.getText().toString().trim();
        String bankCard = bankCardInput.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.show(this, getString(R.string.name_input_hint));
        } else if (idCard.isEmpty()) {
            ToastUtils.show(this, getString(R.string.idcard_input_hint));
        } else if (!PhoneValidator.isIdCard(idCard)) {
            ToastUtils.show(this, getString(R.string.auth_bankcard_idcard_error_hint));
        } else if (bankCard.isEmpty()) {
            ToastUtils.show(this, getString(R.string.bankcard_input_hint));
        } else {
            ((RatingPresenter) presenter).bindAccount(authBean.getPhone(), bankCard, name, idCard.replace("X", "x"));
        }
    }

    @Override
    public void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showError(String message) {
        // Dismissed before the toast so a failed request leaves the form ready for another try.
        loadingDialog.dismiss();
        ToastUtils.show(this, message);
    }

    @Override
    public void onAuthResult(Boolean result) {
        loadingDialog.dismiss();
        // True picks the congratulation title and success text; false picks the hint title and
        // failure text. Both dialogs have only a confirm button, and both end with result 22, so
        // the caller gets the same code whatever the outcome.
        resultDialog = DialogUtils.createAlertDialog(this,
                getString(result ? R.string.congratulation : R.string.dialog_title_hint),
                getString(result ? R.string.auth_success : R.string.auth_fail), null, getString(R.string.confirm),
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener reaches the dialog through this field, which is why
                        // resultDialog is kept rather than held in a local.
                        resultDialog.dismiss();
                        setResult(22, new Intent());
                        finish();
                    }
                });
        resultDialog.show();
    }
}
