package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.request.BusinessStoreRequest;
import com.evtania.linlin.bean.response.BannerBean;
import com.evtania.linlin.bean.response.BusinessStoreBean;
import com.evtania.linlin.bean.response.IndustryBean;

import java.util.List;

/**
 * The business home page: banners, industries and the stores of one city.
 */
public interface BusinessContract {

    /**
     * What the presenter and its model show on the page (BusinessFragment, through
     * contract.view.BusinessView).
     */
    interface View extends View2 {
        void showCityName(String city);

        void showRefreshing();

        void showRefreshError(String error);

        void showBanners(List<BannerBean> banners);

        void showIndustries(List<IndustryBean> industries);

        void showLoadingDialog();

        void dismissLoadingWithError(String error);

        void showLocationFailed();

        void showCityCodeError();

        void showBusinessStores(List<BusinessStoreBean> stores, boolean isReplace);
    }

    /**
     * The model (HomeDataPresenter) does the loading; the presenter that hands it on names its own
     * calls otherwise, so neither has to write the other's.
     */
    interface Presenter {
        default void loadHomeData(int regionId, BusinessStoreRequest request) {
        }

        default void loadStores(BusinessStoreRequest request) {
        }
    }
}
