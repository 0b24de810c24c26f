package com.evtania.linlin.contract;

import com.evtania.linlin.bean.request.BusinessStoreRequest;

/**
 * What the model of StoreSiftPresenter (BusinessStorePresenter) loads.
 */
public interface SiftContract {

    interface Presenter {
        void loadStores(BusinessStoreRequest request);

        void loadIndustries(String industryCode, String label);
    }
}
