/*
 * Loads a single page of red packets for an interaction type and passes the `GetRedPkgBean` result
 * to the host screen. The single Rx chain is bound to the host activity, which must be a
 * `BaseActivity`.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.bean.response.GetRedPkgBean;
import com.evtania.linlin.contract.CouponContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseActivity;
import com.evtania.linlin.presenter2.CouponPresenter2;

import io.reactivex.disposables.Disposable;

public class RedPacketListPresenter extends BaseModel<CouponPresenter2> implements CouponContract.Presenter {

    public RedPacketListPresenter(CouponPresenter2 view) {
        super(view);
    }

    /**
     * Both arguments go unchanged to `getRebateRedpack`. No page counter is kept here, so the
     * caller supplies each `pageIndex`.
     */
    public void loadRedPackets(int interactionType, int pageIndex) {
        ApiClient.getInstance().createService(ApiService.class).
                getRebateRedpack(interactionType, pageIndex)
                .compose(RxTransformers.<GetRedPkgBean>mainBindActivity((BaseActivity) view.getView()))
                .subscribe(new ApiObserver<GetRedPkgBean>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        // This shows the loading state at subscription, before the page arrives.
                        view.getView().showRedPacketsLoading();
                    }

                    @Override
                    public void onNext(GetRedPkgBean getRedPkgBean) {
                        // Each successful response is forwarded whole. Any splitting into items is
                        // left to the view.
                        onRedPackets(getRedPkgBean);
                    }

                    public void onRedPackets(GetRedPkgBean getRedPkgBean) {
                        view.getView().showRedPackets(getRedPkgBean);
                    }


                    @Override
                    public void onError(ApiException e) {
                        // A failed request reports its error message through `onRedPacketsFailed`.
                        view.getView().onRedPacketsFailed(e.getErrorMessage());
                    }
                });
    }

}
