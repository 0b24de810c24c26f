/*
 * Sends a password-reset request built by the caller and reports loading, failure or the server's
 * Boolean result to the screen behind view.getView(). That screen must be a BaseActivity2, because
 * the request is tied to its lifecycle through mainBindFragmentLifecycle.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.request.ForgetPasswordRequest;
import com.evtania.linlin.contract.RetrievePasswordTwoContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseActivity2;

import io.reactivex.disposables.Disposable;

public class ForgetPasswordPresenter extends BaseModel<com.evtania.linlin.presenter2.ForgetPasswordPresenter> implements RetrievePasswordTwoContract.ForgetPasswordContract {
    public ForgetPasswordPresenter(com.evtania.linlin.presenter2.ForgetPasswordPresenter view) {
        super(view);
    }

    @Override
    public void resetPassword(ForgetPasswordRequest request) {
        // A new ApiService is created on every call rather than kept in a field.
        ApiService apiService = ApiClient.getInstance().createService(ApiService.class);
        apiService.forgetPassword(request)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        // Loading is shown as soon as the request is subscribed, before the server
                        // answers.
                        view.getView().showLoading();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        onSuccess(aBoolean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The error text taken from the ApiException is all that reaches the view.
                        view.getView().onSubmitFailed(e.getErrorMessage());
                    }

                    // The server's Boolean is passed on unchanged, so onSubmitSuccess must handle a
                    // false result itself; onError does not see it.
                    public void onSuccess(Boolean aBoolean) {
                        view.getView().onSubmitSuccess(aBoolean);
                    }
                });
    }
}
