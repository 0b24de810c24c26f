/*
 * Asks the backend whether a user with the given login name exists and passes the Boolean to the
 * screen reached through FeedbackPresenter. Loading is shown on start, and the request is bound to
 * the hosting BaseActivity2.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.observer.ApiException;
import com.evtania.linlin.api.observer.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.contract.RegisterContract3;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.FeedbackPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;

import io.reactivex.disposables.Disposable;

public class VerifyPresenter extends BaseModel<FeedbackPresenter>
        implements RegisterContract3.Presenter {

    public VerifyPresenter(FeedbackPresenter v) {
        super(v);
    }

    @Override
    public void submitVerification(String loginName) {
        // The service is created per call. On failure only hideLoading is called, and no message
        // reaches the view.
        ApiClient.getInstance().createService(ApiService.class)
                .checkUserExists(loginName)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        view.getView().onCheckPhoneResult(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.getView().hideLoading();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        view.getView().showLoading();
                    }
                });
    }
}
