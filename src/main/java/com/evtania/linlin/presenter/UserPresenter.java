/*
 * Sends a bind code for a user name and checks a submitted value, forwarding each Boolean result
 * to the view. Both requests go through one ApiService built in the constructor and are bound to
 * the view, which must be a BaseActivity2. Each request has its own start, result and failure
 * callbacks on the view, so the two flows can be told apart.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.handler.ApiException;
import com.evtania.linlin.api.handler.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.contract.UserContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.LoginPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;

import io.reactivex.disposables.Disposable;

public class UserPresenter extends BaseModel<LoginPresenter> implements UserContract.UserPresenterContract {

    /**
     * Built once per presenter and reused by both submit methods.
     */
    ApiService api;
    public UserPresenter(LoginPresenter view) {
        super(view);
        api =ApiClient.getInstance().createService(ApiService.class);
    }

    @Override
    public void submitUserName(String userName) {
        api.sendBindCode(userName)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean result) {
                        // A false result comes through onSendCodeResult, not onSendCodeFailed,
                        // which receives only request errors.
                        view.getView().onSendCodeResult(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.getView().onSendCodeFailed(e.getErrorMessage());
                    }

                    @Override
                    public void onStart(Disposable d) {
                        view.getView().onSendCodeStart();
                    }
                });
    }

    @Override
    public void submitNameAndValue(String userName, String pwd) {
        // userName and pwd go to checkBindCode. Here too a false result arrives through
        // onCheckCodeResult, and only request errors reach onCheckCodeFailed.
        api.checkBindCode(userName,pwd)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver() {

                    @Override
                    public void onNext(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean result) {
                        view.getView().onCheckCodeResult(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.getView().onCheckCodeFailed(e.getErrorMessage());
                    }

                    @Override
                    public void onStart(Disposable d) {
                        view.getView().onCheckCodeStart();
                    }
                });
    }
}
