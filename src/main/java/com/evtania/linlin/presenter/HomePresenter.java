/*
 * Loads the home screen data for a fragment-hosted view and pushes each piece to it. loadOrderData
 * zips up to five service calls into one list, so the view receives all of them or a single error,
 * with refresh callbacks around the request. loadOrderSummary reloads the first three of those
 * parts with no loading or error feedback, and loadBalance fetches a single rebate figure. Every
 * method casts view.getView() to BaseFragment2, so the view must be hosted by such a fragment.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.api.rx.HomeZipFunction;
import com.evtania.linlin.api.rx.HomeZipWithStoreFunction;
import com.evtania.linlin.api.rx.OrderZipFunction;
import com.evtania.linlin.api.rx.ZipResultHandler;
import com.evtania.linlin.base.BaseModel2;
import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.bean.response.OrderNumBean;
import com.evtania.linlin.bean.response.ShopPageDataBean;
import com.evtania.linlin.bean.response.StoreDataBean;
import com.evtania.linlin.bean.response.WalletBean;
import com.evtania.linlin.contract.HomeContract;
import com.evtania.linlin.presenter2.CartPresenter;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.ui.base.BaseFragment2;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 首页的presenter
 */

public class HomePresenter extends BaseModel2<CartPresenter> implements HomeContract.Presenter {

    /**
     * Created once in the constructor and shared by every load method.
     */
    private ApiService apiService;

    public HomePresenter(CartPresenter view) {
        super(view);
        apiService = ApiClient.getInstance().createService(ApiService.class);
    }

    /**
     * isCustomer picks the zip: customers get four sources combined by HomeZipFunction, and
     * everyone else gets the same four plus getShopPageData combined by HomeZipWithStoreFunction.
     * It is final because the inner observer reads it again when the result arrives.
     */
    public void loadOrderData(int storeId, final boolean isCustomer) {
        Observable<BaseResponseBean<OrderNumBean>> orderNumObservable = apiService.getOrdersNumByStatus();
        Observable<BaseResponseBean<WalletBean>> walletObservable = apiService.getMyWalletIndex();
        Observable<BaseResponseBean<ShopPageDataBean>> shopPageObservable = apiService.getShopPageData();
        Observable<BaseResponseBean<Integer>> messageCountObservable = apiService.isReceiveTodayRebate();
        // The zipped result moves to the main thread through ioToMainTransformer, passes
        // ZipResultHandler and is bound until the fragment's DESTROY event; because it is a zip,
        // one failing call fails the whole load.
        Observable<BaseResponseBean<StoreDataBean>> storeDataObservable = apiService.getStoreData(storeId);
        (isCustomer ?
                Observable.zip(orderNumObservable, walletObservable, messageCountObservable, storeDataObservable,
                        new HomeZipFunction()) :
                Observable.zip(orderNumObservable, walletObservable, messageCountObservable, storeDataObservable, shopPageObservable,
                        new HomeZipWithStoreFunction()))
                .compose(RxTransformers.<List<Object>>ioToMainTransformer())
                .compose(new ZipResultHandler<List<Object>>())
                .compose(((BaseFragment2) view.getView()).<List<Object>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiObserver<List<Object>>() {
                    @Override
                    public void onNext(List<Object> data) {
                        handleOrderData(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().onRefreshError(e.getErrorMessage());
                    }

                    @Override
                    public void onRequestStart(@NonNull Disposable d) {
                        view.getView().showRefreshing();

                    }

                    // The casts assume the list follows the zip argument order: 0 order counts, 1
                    // wallet, 2 the isReceiveTodayRebate value, 3 store data, and 4 shop page
                    // data, which only the five-source zip supplies.
                    public void handleOrderData(List<Object> data) {
                        view.getView().showOrderNum((OrderNumBean) (data.get(0)));
                        view.getView().showWallet((WalletBean) (data.get(1)));
                        view.getView().onSubsidyStateChanged((Integer) data.get(2));
                        // The customer zip has no shop page source, so index 4 is read only when
                        // isCustomer is false.
                        if (!isCustomer)
                            view.getView().showShopPage((ShopPageDataBean) data.get(4));

                        view.getView().showStoreData((StoreDataBean) data.get(3));
                    }

                    // Runs after a successful load; on failure onRefreshError runs instead, since
                    // an observer gets either completion or an error.
                    @Override
                    public void onComplete() {
                        view.getView().onRefreshFinished();
                    }
                });

    }

    /**
     * Fetches the getUserDayRebate amount through the fragment-lifecycle transformer, showing the
     * waiting state first and reporting failures through onWaitingFailed.
     */
    public void loadBalance() {

        Observable<BaseResponseBean<Double>> observable = apiService.getUserDayRebate();
        observable
                .compose(RxTransformers.<Double>mainBindFragmentLifecycle((BaseFragment2) view.getView()))
                .subscribe(new ApiObserver<Double>() {
                    @Override
                    public void onNext(Double data) {
                        handleBalance(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().onWaitingFailed(e.getErrorMessage());
                    }

                    @Override
                    public void onRequestStart(@NonNull Disposable d) {
                        view.getView().showWaiting();
                    }

                    public void handleBalance(Double data) {
                        view.getView().onAmountReceived(data);
                    }
                });

    }

    /**
     * Refreshes order counts, wallet and the rebate flag through the same pipeline as
     * loadOrderData, combined by OrderZipFunction, without store or shop data. onError and
     * onRequestStart are both empty, so a failure leaves the view as it was and no loading state
     * appears.
     */
    public void loadOrderSummary() {

        Observable<BaseResponseBean<OrderNumBean>> orderNumObservable = apiService.getOrdersNumByStatus();
        Observable<BaseResponseBean<WalletBean>> walletObservable = apiService.getMyWalletIndex();
        Observable<BaseResponseBean<Integer>> messageCountObservable = apiService.isReceiveTodayRebate();
        Observable.zip(orderNumObservable, walletObservable, messageCountObservable, new OrderZipFunction())
                .compose(RxTransformers.<List<Object>>ioToMainTransformer())
                .compose(new ZipResultHandler<List<Object>>())
                .compose(((BaseFragment2) view.getView()).<List<Object>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiObserver<List<Object>>() {

                    @Override
                    public void onNext(List<Object> data) {
                        handleOrderSummary(data);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onRequestStart(@NonNull Disposable d) {

                    }

                    // Uses the same index order as the first three entries of handleOrderData: 0
                    // order counts, 1 wallet, 2 rebate flag.
                    public void handleOrderSummary(List<Object> data) {
                        view.getView().showOrderNum((OrderNumBean) data.get(0));
                        view.getView().showWallet((WalletBean) (data.get(1)));
                        view.getView().onSubsidyStateChanged((Integer) data.get(2));
                    }
                });

    }
}
