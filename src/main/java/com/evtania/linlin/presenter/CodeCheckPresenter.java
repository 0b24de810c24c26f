/*
 * Sends a code to the updateCustomerCash endpoint and reports failures to the view. checkCode
 * builds the service on each call, binds the request to the hosting activity's lifecycle and
 * subscribes an ApiObserver whose error path shows a toast.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel2;
import com.evtania.linlin.contract.CodeCheckContract;
import com.evtania.linlin.presenter2.SearchPresenter;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseActivity2;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class CodeCheckPresenter extends BaseModel2<SearchPresenter> implements CodeCheckContract.Presenter {

    public CodeCheckPresenter(SearchPresenter view) {
        super(view);
    }

    /**
     * view.getView() must be a BaseActivity2, or the cast in the compose step throws
     * ClassCastException before any request is made.
     */
    public void checkCode(String code) {
        ApiClient.getInstance().createService(ApiService.class).updateCustomerCash(code)
                .compose(RxTransformers.<Integer>mainBindActivityLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Integer>() {
                    @Override
                    public void onNext(Integer data) {
                        handleCheckCode(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failure reaches the user only as a toast carrying the ApiException's
                        // message.
                        view.getView().showToast(e.getErrorMessage());
                    }

                    @Override
                    public void onRequestStart(@NonNull Disposable d) {
                    }

                    public void handleCheckCode(Integer data) {
                    }
                });
    }
}
