/*
 * Calls `checkGag` for a group and user and passes the `Boolean` result to the host screen through
 * `showGagResult`. The single Rx chain is bound to the host activity, which must be a
 * `BaseActivity`.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.contract.VerifyContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseActivity;
import com.evtania.linlin.presenter2.CartPresenter2;

import io.reactivex.disposables.Disposable;

public class VerifyPresenter2 extends BaseModel<CartPresenter2> implements VerifyContract.Presenter {


    /**
     * The service is created once per presenter and is reused by each `verify` call.
     */
    ApiService api = ApiClient.getInstance().createService(ApiService.class);

    public VerifyPresenter2(CartPresenter2 view) {
        super(view);
    }

    /**
     * Both ids go unchanged to `checkGag`. No result is cached, so each call makes a new request.
     */
    public void verify(String groupId, String userId) {
        api.checkGag(groupId, userId)
                .compose(RxTransformers.mainBindActivity((BaseActivity) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        // This shows the verifying state at subscription.
                        view.getView().showVerifying();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        onVerifyResult(aBoolean);
                    }

                    public void onVerifyResult(Boolean aBoolean) {
                        view.getView().showGagResult(aBoolean);
                    }


                    @Override
                    public void onError(ApiException e) {
                        // A failed check reports its message through `onVerifyFailed`, not
                        // `showGagResult`.
                        view.getView().onVerifyFailed(e.getErrorMessage());
                    }
                });
    }
}
