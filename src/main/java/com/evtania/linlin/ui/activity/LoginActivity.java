/*
 * Sign-in screen with account and password fields plus links to password recovery and
 * registration. The login tap sends the trimmed values to a ChangePasswordPresenter, which reports
 * through the LoginContract.LoginView callbacks: empty-field prompts, showProgress,
 * onLoginSuccess, which closes the screen, and onLoginError. An RxBus subscription on String
 * events closes this screen when "register.close" is posted. A layout listener scrolls the form so
 * the login button stays above the soft keyboard.
 */
package com.evtania.linlin.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.contract.LoginContract;
import com.evtania.linlin.presenter2.ChangePasswordPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;

import io.reactivex.functions.Consumer;

public class LoginActivity extends BaseActivity2 implements LoginContract.LoginView {

    @BindView(R.id.login_scrollview)
    ScrollView loginScrollView;
    @BindView(R.id.login_account)
    EditText loginAccount;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_forget_password)
    TextView loginForgetPassword;
    @BindView(R.id.login_logining)
    TextView loginLogining;
    @BindView(R.id.login_register)
    TextView loginRegister;

    /**
     * A visible dialog also marks a login as in flight, which onCLick checks before sending
     * another.
     */
    private LoadingDialog progressDialog;

    @Override
    public Presenter createPresenter() {
        return createLoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.login), true);
        setTitleColor(R.color.black_gray);
        setBackgroundColor(R.color.white);
        setLeftButton(R.drawable.ic_back, null);

        Analytics.onEvent(this, "Login", "登录");
        progressDialog = DialogUtils.createLoading(this, getString(R.string.logining));

        // Subscribed with this activity as owner; String events other than "register.close" are
        // ignored.
        RxBus.subscribe(this, java.lang.String.class, new Consumer<java.lang.String>() {
            @Override
            public void accept(java.lang.String o) throws Exception {
                handleEvent(o);
            }

            public void handleEvent(java.lang.String event) throws Exception {
                if (event.equals("register.close")) {
                    finish();
                }
            }
        });
        // The login button is the anchor kept visible when the keyboard opens.
        adjustScrollOnKeyboard(loginScrollView, loginLogining);
    }

    public ChangePasswordPresenter createLoginPresenter() {
        return new ChangePasswordPresenter();
    }

    @OnClick({R.id.login_forget_password, R.id.login_logining, R.id.login_register})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.login_forget_password:
                openActivity(RetrievePasswordOneActivity.class);
                break;
            case R.id.login_logining:
                // Taps while the dialog is showing are ignored, so a second login request is not
                // sent during the first.
                if (!progressDialog.isShowing())
                    ((ChangePasswordPresenter) presenter).login(loginAccount.getText().toString().trim(), loginPassword.getText().toString().trim());
                break;
            case R.id.login_register:
                openActivity(RegisterActivity.class);
                break;
        }
    }

    @Override
    public void showAccountEmpty() {
        ToastUtils.show(getContext(), getString(R.string.account_empty));
    }

    @Override
    public void showPasswordEmpty() {
        ToastUtils.show(getContext(), getString(R.string.password_empty));
    }

    @Override
    public void onLoginSuccess() {
        progressDialog.dismiss();
        ToastUtils.show(this, getString(R.string.login_success));
        finish();
    }

    @Override
    public void onLoginError(String error) {
        progressDialog.dismiss();
        ToastUtils.show(this, error);
    }

    @Override
    public void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    private void adjustScrollOnKeyboard(final ScrollView scrollView, final View anchorView) {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                scrollView.getWindowVisibleDisplayFrame(r);

                int screenHeight = scrollView.getRootView().getHeight();
                // Root height minus the bottom of the visible frame is the area covered at the
                // bottom, e.g. 1920 − 1100 = 820 px.
                int keyboardHeight = screenHeight - r.bottom;

                // The soft keyboard counts as shown when it hides more than 80px
                if (keyboardHeight > 80) {
                    final int[] location = new int[2];
                    anchorView.getLocationInWindow(location);
                    // Scroll so the button's bottom sits 20 px above the visible bottom: a button
                    // at window y 1000, 120 px tall, with r.bottom 1100 gives 1000 + 120 + 20 −
                    // 1100 = 40.
                    final int scrollY = location[1] + anchorView.getHeight() + 20 - r.bottom;

                    // Posted so the scroll runs after the current layout pass finishes.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.scrollTo(0, scrollY);
                        }
                    });

                } else {
                    // The listener fires on every layout change, so while the keyboard is hidden
                    // each layout change scrolls back to the top.
                    scrollView.scrollTo(0, 0);
                }
            }
        });
    }
}
