/*
 * Sends a trade password, mobile code, certificate code and card number to the server's real-name
 * auth call, then reports the boolean answer to the screen. The screen comes from the wrapped
 * view's getView() and must be a BaseActivity2 for the lifecycle cast. showLoading runs when the
 * request is subscribed, followed by either onAuthResult or showError.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.contract.PhoneAuthContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.RatingPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;

import io.reactivex.disposables.Disposable;

public class BindAccountPresenter extends BaseModel<RatingPresenter> implements PhoneAuthContract.Presenter{
    public BindAccountPresenter(RatingPresenter view) {
        super(view);
    }

    @Override
    public void bindAccount(String tradePassword, String mobileCode, String certificateCode, String cardNumber) {
        ApiClient.getInstance().createService(ApiService.class)
                .addAutoRealNameAuth(tradePassword, certificateCode, cardNumber, mobileCode)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        handleBindResult(aBoolean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showError(e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        view.getView().showLoading();
                    }

                    public void handleBindResult(Boolean bindResult){
                        // A false answer comes through onNext like a true one, so the screen has
                        // to check the value. onError only receives an ApiException.
                        view.getView().onAuthResult(bindResult);
                    }
                });
    }
}
