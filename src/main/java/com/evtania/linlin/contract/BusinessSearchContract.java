package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.request.BusinessStoreRequest;
import com.evtania.linlin.bean.response.BusinessStoreBean;

import java.util.List;

/**
 * Searching the stores of a city by keyword.
 */
public interface BusinessSearchContract {

    interface View extends View2 {
        void showSearchKeyEmpty();

        void showCityCodeError();

        void showLoading();

        void showError(String msg);

        void showStores(List<BusinessStoreBean> stores, boolean isRefresh);
    }

    /**
     * The screen's name for View.
     */
    interface BusinessSearchView extends View {
    }

    /**
     * Only the model (StoreListPresenter) loads.
     */
    interface Presenter {
        default void loadStores(BusinessStoreRequest request) {
        }
    }
}
