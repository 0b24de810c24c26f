/*
 * Fills a home screen with banners for a region, the top-level industries and one page of shop
 * search results in a single combined request. It also loads further shop pages on their own.
 * loadHomeData zips three service calls through OrderZipFunction into one raw List. That list is
 * moved to the main thread, wrapped in ProgressTransformer and bound to the fragment until
 * DESTROY. loadStores makes one search call with its own loading dialog and error path. Both
 * methods require getView() to be a BaseFragment2.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.api.rx.OrderZipFunction;
import com.evtania.linlin.api.rx.ProgressTransformer;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.request.BusinessStoreRequest;
import com.evtania.linlin.bean.response.BusinessStoreBean;
import com.evtania.linlin.contract.BusinessContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.CityStorePresenter;
import com.evtania.linlin.ui.base.BaseFragment2;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class HomeDataPresenter extends BaseModel<CityStorePresenter> implements BusinessContract.Presenter{

    /**
     * Created once per presenter and shared by both methods.
     */
    private ApiService api = ApiClient.getInstance().createService(ApiService.class);

    public HomeDataPresenter(CityStorePresenter view) {
        super(view);
    }

    @Override
    public void loadHomeData(int regionId, BusinessStoreRequest request) {
        // Observable.zip emits only after each of the three sources has emitted, and an error from
        // any one of them fails the whole combined call. One failing request therefore shows a
        // refresh error and none of the three results.
        Observable.zip(api.getBanners(regionId), api.getOneIndustry(), api.searchShopMall(request), new OrderZipFunction())
                .compose(RxTransformers.ioToMainTransformer())
                .compose(new ProgressTransformer())
                .compose(((BaseFragment2) view.getView()).bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new ApiObserver<List>() {
                    @Override
                    public void onNext(List list) {
                        handleHomeData(list);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showRefreshError(e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        view.getView().showRefreshing();
                    }

                    // the three results come in the order of the combined requests
                    public void handleHomeData(List list){
                        // The casts are raw and unchecked, so a list with the wrong element type
                        // passes here and fails only when the screen reads its items.
                        view.getView().showBanners((List) list.get(0));
                        view.getView().showIndustries((List) list.get(1));
                        // Page number 1 in the request marks this as the first page. The same
                        // request object is read at delivery time.
                        view.getView().showBusinessStores((List) list.get(2), request.getPageNo() == 1);
                    }
                });
    }

    @Override
    public void loadStores(BusinessStoreRequest request) {
        api.searchShopMall(request)
                .compose(RxTransformers.mainBindActivityLifecycle((BaseFragment2) view.getView()))
                .subscribe(new ApiObserver<List<BusinessStoreBean>>() {

                    @Override
                    public void onNext(List<BusinessStoreBean> storeBeans) {
                        handleStores(storeBeans);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors from page loads go to dismissLoadingWithError, while home refresh
                        // errors go to showRefreshError.
                        view.getView().dismissLoadingWithError(e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        view.getView().showLoadingDialog();
                    }

                    public void handleStores(List<BusinessStoreBean> stores){
                        view.getView().showBusinessStores(stores, request.getPageNo() == 1);
                    }
                });
    }
}
