/*
 * Loads pages of shop search results and the sub-industries of an industry code for a sift screen.
 * Both requests use one ApiService that is built when the presenter is created. Both are bound
 * through the BaseActivity2 returned by the view's getView(). Store loads pass a first-page flag
 * (page number 1) with the loading signal and with the results. Industry loads put an extra entry
 * at the head of the list, named after the given label, before the list is shown.
 */
package com.evtania.linlin.presenter;

import com.evtania.linlin.R;
import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.api.rx.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.request.BusinessStoreRequest;
import com.evtania.linlin.bean.response.BusinessStoreBean;
import com.evtania.linlin.bean.response.IndustryBean;
import com.evtania.linlin.contract.SiftContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.StoreSiftPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class BusinessStorePresenter extends BaseModel<StoreSiftPresenter> implements SiftContract.Presenter{
    /**
     * Created once during field initialisation and shared by loadStores and loadIndustries. It is
     * never rebuilt per call.
     */
    private ApiService api = ApiClient.getInstance().createService(ApiService.class);

    public BusinessStorePresenter(StoreSiftPresenter view) {
        super(view);
    }

    @Override
    public void loadStores(BusinessStoreRequest request) {
        api.searchShopMall(request)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<List<BusinessStoreBean>>() {

                    @Override
                    public void onNext(List<BusinessStoreBean> storeBeans) {
                        handleStores(storeBeans);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showStoreError(e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The request is read again when results arrive. Its page number should
                        // therefore stay the same while the call is in flight, or the two
                        // first-page flags could disagree.
                        view.getView().showStoreLoading(request.getPageNo() == 1);
                    }

                    public void handleStores(List<BusinessStoreBean> stores){
                        view.getView().showStores(stores, request.getPageNo() == 1);
                    }
                });
    }

    @Override
    public void loadIndustries(String industryCode, String label) {
        api.getIndustryByParent(industryCode)
                .compose(RxTransformers.mainBindFragmentLifecycle((BaseActivity2) view.getView()))
                .subscribe(new ApiObserver<List<IndustryBean>>() {
                    @Override
                    public void onNext(List<IndustryBean> industryBeans) {
                        handleIndustries(industryBeans);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.getView().showIndustryError(e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    public void handleIndustries(List<IndustryBean> industryBeans){
                        // The head entry has only a name set. For example, with label "Food" and
                        // R.string.all reading "All", the name is "Food(All)".
                        IndustryBean industryBean = new IndustryBean();
                        industryBean.setName(label + "(" + getContext().getString(R.string.all) + ")");
                        // The entry is inserted into the server's list in place, so that list must
                        // be mutable. The entry is added even when the server returns an empty
                        // list.
                        industryBeans.add(0, industryBean);

                        view.getView().showIndustries(industryBeans);
                    }
                });
    }
}
