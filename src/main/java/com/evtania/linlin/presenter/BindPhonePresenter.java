/*
 * Runs the two network steps of binding a phone number and reports each one to the screen reached
 * through view.getView(). checkPhoneBound asks the server for a registration validation code, and
 * bindPhone checks the code the user typed, so bindPhone only makes sense once a code has been
 * sent. Both requests pass through mainBindFragmentLifecycle, which yields the Boolean each
 * observer receives and ties the request to the screen cast to BaseActivity2.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.contract.SecureCodeContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseActivity2;

import io.reactivex.disposables.Disposable;

public class BindPhonePresenter extends BaseModel<com.evtania.linlin.presenter2.RegisterCodePresenter> implements SecureCodeContract.BindPhoneContract {
    /**
     * One ApiService instance is created per presenter and shared by both requests.
     */
    ApiService apiService = ApiClient.getInstance().createService(ApiService.class);

    public BindPhonePresenter(com.evtania.linlin.presenter2.RegisterCodePresenter view) {
        super(view);
    }


    @Override
    public void checkPhoneBound(String phone) {
        // No bound check is made here: the call asks for a validation code. view.getView() must be
        // a BaseActivity2, or the cast throws ClassCastException before any request starts.
        apiService.sendRegValidationCode(phone)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        view.getView().showSendProgress();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        onCheckResult(aBoolean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showSendError(e.getErrorMessage());
                    }

                    public void onCheckResult(Boolean aBoolean) {
                        // The server's Boolean goes to the screen as is, so false arrives here
                        // rather than through showSendError.
                        view.getView().onSendCodeSuccess(aBoolean);
                    }
                });
    }

    @Override
    public void bindPhone(String phone, String securecode) {
        // A rejected code can come back as a false result in onVerifyResult, while request
        // failures go to showVerifyError.
        apiService.checkRegValidationCode(phone, securecode)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        view.getView().showResendProgress();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        onBindResult(aBoolean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showVerifyError(e.getErrorMessage());
                    }

                    public void onBindResult(Boolean aBoolean) {
                        view.getView().onVerifyResult(aBoolean);
                    }
                });
    }
}
