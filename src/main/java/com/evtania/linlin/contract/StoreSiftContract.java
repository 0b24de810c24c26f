package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.db.Area;
import com.evtania.linlin.bean.response.BusinessStoreBean;
import com.evtania.linlin.bean.response.IndustryBean;

import java.util.List;

/**
 * The stores of one industry in one city, filtered by district, sub-industry and sort. The view
 * must be a Context.
 */
public interface StoreSiftContract {

    interface View extends View2 {
        void setAreas(List<Area> areas);

        void showStoreLoading(boolean firstPage);

        void showStoreError(String msg);

        void showStores(List<BusinessStoreBean> stores, boolean firstPage);

        void showIndustryError(String msg);

        void showIndustries(List<IndustryBean> industries);
    }

    interface Presenter {
    }
}
