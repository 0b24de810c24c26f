package com.evtania.linlin.contract;

import com.evtania.linlin.bean.request.BusinessStoreRequest;
import com.evtania.linlin.bean.response.BusinessStoreBean;

import java.util.List;

/**
 * A list of stores of one sort type (BusinessStoreFragment).
 */
public interface BusinessStoreContract {

    interface View extends com.evtania.linlin.base.View2 {
        void showLocationError();

        void showCityCodeError();

        void showMessage(String msg);

        void showStores(List<BusinessStoreBean> stores, boolean isFromRefresh);
    }

    /**
     * The page's name for View.
     */
    interface View2 extends View {
    }

    /**
     * Only the model (ShopListPresenter) loads.
     */
    interface Presenter {
        default void loadStores(BusinessStoreRequest request) {
        }
    }
}
