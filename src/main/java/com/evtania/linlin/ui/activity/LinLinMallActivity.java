/*
 * Opens the mall page in the shared browser activity's web view, signed in when possible. For a
 * logged-in user it asks ProfilePresenter for auto-login data and waits for the MallAutoLoginView
 * callbacks. Success appends sign and info as query parameters to the mall address, while failure
 * or a guest user loads the bare address. The presenter is kept in its own field, attached in
 * initView and detached in onDestroy.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.MallAutoLoginBean;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.MallAutoLoginContract;
import com.evtania.linlin.hybrid.CommBrowserActivity;
import com.evtania.linlin.presenter2.ProfilePresenter;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.ToastUtils;

public class LinLinMallActivity extends CommBrowserActivity  implements MallAutoLoginContract.MallAutoLoginView{

    private LoadingDialog progressDialog;
    private ProfilePresenter presenter;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The web view has to be set up before any of the loadUrl calls below.
        initWebView();

        presenter = new ProfilePresenter();
        presenter.attachView(this);
        progressDialog = DialogUtils.createLoading(this, getString(R.string.waiting));
        if(UserManager.getInstance().isLogin())
            presenter.autoLogin();
        else
            commbrowserWebview.loadUrl("https://m.mall.example?");
    }

    @Override
    public void showProgress() {
        if(!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    public void onAutoLoginError(String error) {
        progressDialog.dismiss();
        ToastUtils.show(getActivity(), error);
        commbrowserWebview.loadUrl("https://m.mall.example?");
    }

    @Override
    public void onAutoLoginSuccess(MallAutoLoginBean mallAutoLoginBean) {
        progressDialog.dismiss();
        // Values are joined as they arrive; a sign of "a" and info of "b" give "sign=a&info=b".
        String params = "sign=" + mallAutoLoginBean.getSign() + "&info=" + mallAutoLoginBean.getInfo();
        commbrowserWebview.loadUrl("https://m.mall.example?" + params);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before teardown so the dialog does not outlive the activity.
        progressDialog.dismiss();
        super.onDestroy();
        presenter.detachView(false);
    }
}
