/*
 * Collects a real name and an ID-card number, checks them locally and submits them through
 * RatingPresenter.bindAccount, together with the phone from the RealNameAuthBean passed in the
 * intent. init reads that bean, wires clear buttons to both inputs and shows the signed-in user's
 * phone. A tap on submit runs validateInput, which also stores the trimmed values in fields for
 * the call. The presenter reports back through showLoading, showError and onAuthResult, and either
 * outcome ends in a dialog whose confirm sets result code 22 and closes the screen.
 */
package com.evtania.linlin.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.RealNameAuthBean;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.PhoneAuthContract;
import com.evtania.linlin.presenter2.RatingPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.PhoneValidator;
import com.evtania.linlin.util.ToastUtils;

public class PhoneAuthActivity extends BaseActivity2 implements PhoneAuthContract.PhoneAuthView {
    @BindView(R.id.phoneauth_name) EditText phoneauthName;
    @BindView(R.id.phoneauth_name_iv) ImageView phoneauthNameIv;
    @BindView(R.id.phoneauth_phone) TextView phoneauthPhone;
    @BindView(R.id.phoneauth_idcard) EditText phoneauthIdcard;
    @BindView(R.id.phoneauth_idcard_iv) ImageView phoneauthIdcardIv;
    @BindView(R.id.phoneauth_submit) TextView phoneauthSubmit;

    private LoadingDialog loadingDialog;

    /**
     * Trimmed inputs saved by validateInput; they are read only after it returns true.
     */
    private String name;
    private String idCard;
    private RealNameAuthBean authBean;
    private Dialog resultDialog;

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phoneauth;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initTitle(getString(R.string.auth_phone), true);
        // The launching intent must carry extras under this key. The bean supplies the phone that
        // is submitted, while the text view shows the phone from UserManager.
        authBean = (RealNameAuthBean) getIntent().getExtras().getSerializable("realNameAuthBean");
        bindClearableInput(phoneauthName, phoneauthNameIv);
        bindClearableInput(phoneauthIdcard, phoneauthIdcardIv);
        phoneauthPhone.setText(UserManager.getInstance().getUser().getPhone());
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.submiting));
    }

    public RatingPresenter newPresenter() {
        return new RatingPresenter();
    }

    @OnClick(R.id.phoneauth_submit)
    public void onClick(View v) {
        // The second argument is always an empty string here.
        if (validateInput())
            ((RatingPresenter) presenter).bindAccount(authBean.getPhone(), "", name, idCard);
    }

    @Override
    public void showLoading() {
        // The guard keeps a repeated loading call from showing the dialog twice.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void showError(String message) {
        // An error only closes the progress dialog and shows a toast, so the user can correct the
        // input and submit again.
        loadingDialog.dismiss();
        ToastUtils.show(this, message);
    }

    @Override
    public void onAuthResult(Boolean result) {
        loadingDialog.dismiss();
        // Both outcomes use showResultDialog and lead to the same exit once confirmed; only the
        // title and message differ.
        if (result) {
            showResultDialog(getString(R.string.congratulation), getString(R.string.auth_success));
        } else {
            showResultDialog(getString(R.string.dialog_title_hint), getString(R.string.auth_fail));
        }
    }

    private boolean validateInput() {
        boolean result = false;
        name = phoneauthName.getText().toString().trim();
        idCard = phoneauthIdcard.getText().toString().trim();

        // Checks run in order and stop at the first failure, each with its own toast: empty name,
        // then empty ID, then the format check by PhoneValidator.isIdCard.
        if (name.isEmpty()) {
            ToastUtils.show(this, getString(R.string.name_input_hint));
        } else if (idCard.isEmpty()) {
            ToastUtils.show(this, getString(R.string.idcard_input_hint));
        } else if (!PhoneValidator.isIdCard(idCard)) {
            ToastUtils.show(this, getString(R.string.auth_bankcard_idcard_error_hint));
        } else {
            result = true;
            // Applied only after validation has passed, so an ID ending in an uppercase X is
            // submitted with a lowercase x.
            if (idCard.contains("X"))
                idCard = idCard.replace("X", "x");
        }
        return result;
    }

    private void showResultDialog(String title, String message) {
        // A new dialog is created on each call. The cancel text is null, so only the confirm
        // action is given.
        resultDialog = DialogUtils.createAlertDialog(this, title, message, null, getString(R.string.confirm),
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        resultDialog.dismiss();
                        // Result code 22 tells the caller that this screen closed through the
                        // dialog; it is set after failure as well as success.
                        setResult(22, new Intent());
                        finish();
                    }
                });
        resultDialog.show();
    }

    private void bindClearableInput(final EditText input, final ImageView clearView) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, spaces included, shows the clear icon here. Clearing the text
                // through setText also runs this method and hides the icon.
                clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On focus the icon appears only if text remains after trimming, so a field
                // holding only spaces shows no icon until the user types in it.
                if (hasFocus) {
                    clearView.setVisibility(input.getText().toString().trim().length() > 0 ?
                                    View.VISIBLE : View.GONE);
                } else {
                    // Losing focus always hides the icon, whatever the field holds.
                    clearView.setVisibility(View.GONE);
                }
            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text triggers afterTextChanged, which hides the icon.
                input.setText("");
            }
        });
    }
}
