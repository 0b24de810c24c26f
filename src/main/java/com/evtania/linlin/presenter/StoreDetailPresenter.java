/*
 * Loads one shop's detail by id and toggles whether that shop is a favorite. Both calls use one
 * ApiService held for the life of the presenter. Both are bound through the BaseActivity2 returned
 * by getView(). The detail flow calls showLoading, then showStoreDetail or showError. The favorite
 * flow disables the favorite control at subscribe time, then reports onAttentionResult with the
 * server's Boolean or onAttentionError with its message.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.response.StoreDetailBean;
import com.evtania.linlin.contract.StoreDetailContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.NavigationPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;

import io.reactivex.disposables.Disposable;

public class StoreDetailPresenter extends BaseModel<NavigationPresenter> implements StoreDetailContract.Presenter{
    /**
     * Created once during field initialisation and shared by both requests.
     */
    private ApiService api = ApiClient.getInstance().createService(ApiService.class);

    public StoreDetailPresenter(NavigationPresenter view) {
        super(view);
    }

    @Override
    public void loadStoreDetail(int id) {
        api.getShopMall(id)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<StoreDetailBean>() {
                    @Override
                    public void onNext(StoreDetailBean storeDetailBean) {
                        handleDetail(storeDetailBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showError(e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        view.getView().showLoading();
                    }

                    public void handleDetail(StoreDetailBean detailBean){
                        view.getView().showStoreDetail(detailBean);
                    }
                });
    }

    @Override
    public void toggleFavorite(int id, boolean favorite) {
        // The favorite flag is sent to the server as given. Nothing here checks it against the
        // current state.
        api.collectShop(id, favorite)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        handleFavorite(aBoolean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().onAttentionError(e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Nothing in this presenter re-enables the favorite control afterwards.
                        // Only onAttentionResult or onAttentionError follows.
                        view.getView().disableFavorite();
                    }

                    public void handleFavorite(Boolean favorite){
                        // The server's Boolean is passed on as the result. A false arrives here,
                        // not in onError.
                        view.getView().onAttentionResult(favorite);
                    }
                });
    }
}
