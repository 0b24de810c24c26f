/*
 * Logs a user in, first waiting for a location result when LocationManager asks for one. login
 * either calls doLogin at once, or saves the credentials and starts locating with this presenter
 * as the callback. Both success and failure of the location request go on to doLogin with the
 * saved credentials. doLogin sends the address and coordinates LocationManager holds at that
 * moment, then stores the returned user info and starts chat before notifying the view.
 */
package com.evtania.linlin.presenter;

import com.amap.api.location.AMapLocation;
import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.handler.ApiException;
import com.evtania.linlin.api.handler.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.request.LoginRequest;
import com.evtania.linlin.bean.response.UserInfoBean;
import com.evtania.linlin.callback.LocationCallback;
import com.evtania.linlin.comm.ChatLauncher;
import com.evtania.linlin.comm.LocationManager;
import com.evtania.linlin.comm.UserCache;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.AccountContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.ChangePasswordPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.util.RxBus;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BaseModel<ChangePasswordPresenter> implements AccountContract.LoginContract, LocationCallback {

    /**
     * These hold the credentials only between login and the location callback; they are not set
     * when no location is needed.
     */
    private String account, password;

    public LoginPresenter(ChangePasswordPresenter view) {
        super(view);
    }

    @Override
    public void login(String account, String pwd) {
        // 需要定位时先定位，定位结束后再登录
        if (LocationManager.getInstance().shouldLocate()){
            this.account = account;
            this.password = pwd;
            LocationManager.getInstance().startLocation(this);
        }else {
            doLogin(account,pwd);
        }
    }

    private void doLogin(String account, String pwd) {
        // UserCache also backs ApiClient's cookie jar, which loads request cookies from it and
        // saves response cookies to it, so it is reset before the login request is built.
        UserCache.resetCookies(getContext());
        LoginRequest request = new LoginRequest();
        request.setLoginName(account);
        request.setPassword(pwd);
        request.setLastLoginAddress(LocationManager.getInstance().getAddress());
        // The x point is the longitude and the y point is the latitude.
        request.setXPoint(LocationManager.getInstance().getLongitude());
        request.setYPoint(LocationManager.getInstance().getLatitude());
        request.setRememberMe(true);
        ApiClient.getInstance().createService(ApiService.class).login(request)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleUserInfo((UserInfoBean) o);
                    }

                    public void handleUserInfo(UserInfoBean bean) {
                        // User info is stored first, so it is already in place when the view
                        // and the tabs react to success.
                        UserManager.getInstance().saveUserInfo(bean);
                        ChatLauncher.getInstance().init();
                        view.getView().onLoginSuccess();
                        RxBus.post("tab.refresh");
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.getView().onLoginError(e.getErrorMessage());
                    }

                    @Override
                    public void onStart(Disposable d) {
                        view.getView().showProgress();
                    }
                });
    }


    @Override
    public void onLocationUnavailable() {
        view.getView().showProgress();
    }

    @Override
    public void onLocationSuccess(AMapLocation location) {
        doLogin(account,password);
    }

    @Override
    public void onLocationFailure(AMapLocation location) {
        Logger.e("login->location fail");
        // A failed location request still logs in, with whatever location LocationManager holds.
        doLogin(account,password);
    }
}
