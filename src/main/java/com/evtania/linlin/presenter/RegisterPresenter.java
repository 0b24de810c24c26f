/*
 * Checks that a phone number is known to the server, sends it a code, and then verifies the code
 * the user typed. checkPhoneAndSendCode chains checkPhone and then sendBindCode, and it stops
 * before sendBindCode when the number is reported as unregistered. submitRegister then checks the
 * typed code with a single request. Results and failures go to the screen behind view.getView(),
 * which is cast to BaseActivity2 to tie each request to its lifecycle.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.R;
import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiFailure;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.api.rx.ErrorConsumer;
import com.evtania.linlin.api.rx.ResponseFlatMapper;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.contract.RetrievePasswordContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseActivity2;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends BaseModel<com.evtania.linlin.presenter2.AccountPresenter> implements RetrievePasswordContract.RegisterContract {
    ApiService apiService = ApiClient.getInstance().createService(ApiService.class);

    public RegisterPresenter(com.evtania.linlin.presenter2.AccountPresenter view) {
        super(view);
    }

    @Override
    public void checkPhoneAndSendCode(final String phone) {
        apiService.checkPhone(phone)
                .compose(RxTransformers.ioBindFragmentLifecycle((BaseActivity2) view.getView()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    // showLoadingOnMainThread runs once the chain is subscribed, before checkPhone
                    // goes out.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading(disposable);
                    }

                    public void showLoading(Disposable disposable) throws Exception {
                        view.getView().showLoadingOnMainThread();
                    }
                })
                .doOnError(new ErrorConsumer() {
                    // The failure is thrown again so that it carries on to the observer's onError.
                    @Override
                    public void handleError(ApiException e) throws Exception {
                        throw e;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new ResponseFlatMapper<Boolean, BaseResponseBean<Boolean>>() {
                    // Because of the observeOn above, this mapper and the sendBindCode call it
                    // returns run on an io thread.
                    @Override
                    public ObservableSource<BaseResponseBean<Boolean>> onResponse(BaseResponseBean<Boolean> booleanBaseResponseBean) throws Exception {
                        // Here getData() true means the number exists, the opposite sense from
                        // ChangePhonePresenter.checkNewPhone. False throws an ApiException with
                        // code 0 and the phonenum_unregister text, so no code is sent.
                        if(!booleanBaseResponseBean.getData()){
                            ApiException exception = new ApiException(new ApiFailure(), 0);
                            exception.message = getContext().getString(R.string.phonenum_unregister);
                            throw exception;
                        }
                        return apiService.sendBindCode(phone);
                    }
                })
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        onSuccess(aBoolean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Receives failures of either request as well as the unregistered error
                        // thrown in the flatMap.
                        view.getView().onSendCodeFailed(e.getErrorMessage());
                    }

                    public void onSuccess(Boolean aBoolean) {
                        // This Boolean is the answer from sendBindCode, not from checkPhone.
                        view.getView().onSendCodeSuccess(aBoolean);
                    }
                });
    }

    @Override
    public void submitRegister(String code, String phone) {
        // The Boolean from checkBindCode goes to onNextSuccess unchanged, so a wrong code can
        // arrive as false rather than through onNextFailed.
        apiService.checkBindCode(phone, code)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        view.getView().showLoading();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        onSuccess(aBoolean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().onNextFailed(e.getErrorMessage());
                    }

                    public void onSuccess(Boolean aBoolean) {
                        view.getView().onNextSuccess(aBoolean);
                    }
                });
    }
}
