/*
 * Fetches a list of red-packet entries for one id through `getRebateAdverts` and gives it to the
 * host screen. The single Rx chain is bound to the host activity, which must be a `BaseActivity`.
 * Success and failure each make one view call.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.bean.response.GrabRedPkgBean;
import com.evtania.linlin.contract.GrabRedPacketContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseActivity;
import com.evtania.linlin.presenter2.ShopPresenter2;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class GrabRedPacketPresenter extends BaseModel<ShopPresenter2> implements GrabRedPacketContract.Presenter {

    public GrabRedPacketPresenter(ShopPresenter2 view) {
        super(view);
    }

    public void grabRedPacket(int redPkgId) {

        // The service is created anew on every call rather than kept in a field, so this presenter
        // holds no state between requests.
        ApiClient.getInstance().createService(ApiService.class)
                .getRebateAdverts(redPkgId)
                .compose(RxTransformers.<List<GrabRedPkgBean>>mainBindActivity((BaseActivity) view.getView()))
                .subscribe(new ApiObserver<List<GrabRedPkgBean>>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        // This shows the loading state when the request is subscribed.
                        view.getView().showLoading();
                    }

                    @Override
                    public void onNext(List<GrabRedPkgBean> grabRedPkgBeen) {
                        // The list arrives unchanged from the response and is passed on as is.
                        onGrabResult(grabRedPkgBeen);
                    }

                    // `view.getView()` is cast to `GrabRedPacketContract.View` here, so the host
                    // screen must implement that interface. Otherwise this throws
                    // `ClassCastException`.
                    public void onGrabResult(List<GrabRedPkgBean> grabRedPkgBeen) {
                        ((GrabRedPacketContract.View) view.getView()).showRedPkgList(grabRedPkgBeen);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The error message of a failed request is passed to the view unchanged.
                        view.getView().showLoadError(e.getErrorMessage());
                    }
                });


    }
}
