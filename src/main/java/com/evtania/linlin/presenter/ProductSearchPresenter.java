/*
 * Runs two independent backend queries for the screen reached through CashierPresenter: a paged
 * product search by name, and a lookup of the quick-register maximum amount. Each request comes
 * from the shared api field and is bound to the hosting BaseActivity2 with
 * mainBindFragmentLifecycle. Each reports through an ApiObserver to its own view callbacks, so
 * neither call depends on the other having run.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.observer.ApiException;
import com.evtania.linlin.api.observer.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.response.ProductSearchBean;
import com.evtania.linlin.contract.QuickRegisterContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.CashierPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;

import io.reactivex.disposables.Disposable;

public class ProductSearchPresenter extends BaseModel<CashierPresenter>
        implements QuickRegisterContract.Presenter {

    ApiService api = ApiClient.getInstance().createService(ApiService.class);

    public ProductSearchPresenter(CashierPresenter v) {
        super(v);
    }

    @Override
    public void searchProducts(String name, int page, int pageSize) {
        // name, page and pageSize reach getRegisterProductList unchanged, so a call with page 2
        // and pageSize 20 leaves paging to the server. onStart calls onSearchCleared instead of
        // showLoading, and failures go to showMessage rather than showError.
        api.getRegisterProductList(name, page, pageSize)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<ProductSearchBean>() {
                    @Override
                    public void onNext(ProductSearchBean result) {
                        view.getView().showSearchResult(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.getView().showMessage(e.getErrorMessage());
                    }

                    @Override
                    public void onStart(Disposable d) {
                        view.getView().onSearchCleared();
                    }
                });
    }

    @Override
    public void loadBalance() {
        // No balance is queried under that name. The call is getQuickRegisterMaxAmount, and its
        // Double is handed to onAmountChecked.
        api.getQuickRegisterMaxAmount()
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<Double>() {
                    @Override
                    public void onNext(Double result) {
                        view.getView().onAmountChecked(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.getView().showError(e.getErrorMessage());
                    }

                    @Override
                    public void onStart(Disposable d) {
                        view.getView().showLoading();
                    }
                });
    }
}
