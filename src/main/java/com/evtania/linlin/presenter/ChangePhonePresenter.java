/*
 * Changes the account's phone number in two stages, and each stage chains two requests.
 * checkNewPhone asks whether the new number is already bound, stops with an error if it is, and
 * otherwise sends a bind code to it. changePhone checks that code and calls updatePhone only if
 * the code is accepted. Each chain first uses ioBindFragmentLifecycle, which still hands the
 * flatMap a BaseResponseBean, and ends with mainBindFragmentLifecycle, which yields the Boolean
 * the observer gets. Both transformers tie the chain to the screen cast to BaseActivity2.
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
import com.evtania.linlin.contract.VerifyContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseActivity2;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ChangePhonePresenter extends BaseModel<com.evtania.linlin.presenter2.VerifyPresenter> implements VerifyContract.ChangePhoneContract {
    ApiService apiService = ApiClient.getInstance().createService(ApiService.class);

    public ChangePhonePresenter(com.evtania.linlin.presenter2.VerifyPresenter view) {
        super(view);
    }

    /**
     * 校验新手机号
     */
    @Override
    public void checkNewPhone(final String phone) {
        apiService.checkPhone(phone)
                .compose(RxTransformers.ioBindFragmentLifecycle((BaseActivity2) view.getView()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Loading starts when the chain is subscribed, before the checkPhone request
                    // goes out.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading(disposable);
                    }

                    public void showLoading(Disposable disposable)throws Exception {
                        view.getView().showLoading();
                    }
                })
                .doOnError(new ErrorConsumer() {
                    // handleError receives the failure as an ApiException and throws it again, so
                    // it carries on down the chain to the observer's onError.
                    @Override
                    public void handleError(ApiException e) throws Exception {
                        throw e;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new ResponseFlatMapper<Boolean, BaseResponseBean<Boolean>>() {
                    // Because of the observeOn above, this mapper and the request it returns run
                    // on an io thread.
                    @Override
                    public ObservableSource<BaseResponseBean<Boolean>> onResponse(BaseResponseBean<Boolean> booleanBaseResponseBean) throws Exception {
                        // getData() true means the number is already bound. For example, true
                        // throws an ApiFailure carrying the bind_change_phone_havebinded text, and
                        // sendBindCode is never called. False sends the code to phone.
                        if(booleanBaseResponseBean.getData()){
                            ApiFailure failure = new ApiFailure();
                            failure.message = getContext().getString(R.string.bind_change_phone_havebinded);
                            // An ApiFailure is thrown here as is, while changePhone wraps one in
                            // an ApiException with code 0. Either way the chain ends at this
                            // point.
                            throw failure;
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
                        // Failures of either request, and the already-bound failure thrown in the
                        // flatMap, end here as an error message.
                        view.getView().showCheckError(e.getErrorMessage());
                    }

                    public void onSuccess(Boolean aBoolean) {
                        // This Boolean is the answer from sendBindCode. The checkPhone answer only
                        // decided whether that request was made.
                        view.getView().onCheckResult(aBoolean);
                    }
                });
    }

    /**
     * 修改手机号
     */
    @Override
    public void changePhone(final int securecodeMode, String securecode, final String phone) {
        // securecodeMode is not part of the code check. It is only passed on to updatePhone
        // together with phone.
        apiService.checkBindCode(securecode, phone)
                .compose(RxTransformers.ioBindFragmentLifecycle((BaseActivity2) view.getView()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading(disposable);
                    }

                    public void showLoading(Disposable disposable)throws Exception {
                        // This stage uses showChangeLoading, an indicator separate from the
                        // showLoading used by checkNewPhone.
                        view.getView().showChangeLoading();
                    }
                })
                .doOnError(new ErrorConsumer() {
                    @Override
                    public void handleError(ApiException e) throws Exception {
                        throw e;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new ResponseFlatMapper<Boolean, BaseResponseBean<Boolean>>() {
                    @Override
                    public ObservableSource<BaseResponseBean<Boolean>> onResponse(BaseResponseBean<Boolean> booleanBaseResponseBean) throws Exception {
                        // getData() false means the code was rejected. An ApiException with code 0
                        // and the securecode_error text ends the chain, so updatePhone runs only
                        // for an accepted code.
                        if(!booleanBaseResponseBean.getData()){
                            ApiException exception = new ApiException(new ApiFailure(), 0);
                            exception.message = getContext().getString(R.string.securecode_error);
                            throw exception;
                        }
                        return apiService.updatePhone(securecodeMode, phone);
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
                        view.getView().showChangeError(e.getErrorMessage());
                    }

                    public void onSuccess(Boolean aBoolean) {
                        // Receives the Boolean from updatePhone. showChangeError receives the
                        // failures of either request.
                        view.getView().onChangeResult(aBoolean);
                    }
                });
    }
}
