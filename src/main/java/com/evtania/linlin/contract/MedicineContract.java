package com.evtania.linlin.contract;

import com.evtania.linlin.bean.response.AppIndexWebBean;
import com.evtania.linlin.bean.response.NearbyShop;

/**
 * The medicine tab's shop page: the nearest shop of a type and its index.
 */
public interface MedicineContract {

    interface View extends com.evtania.linlin.base.View2 {
        void showRefreshing();

        void showError(String msg);

        void showIndex(AppIndexWebBean appIndexWebBean);

        void showNearbyShop(NearbyShop nearbyShop);
    }

    /**
     * The name FindMedicineOrDoctorFragment implements the view under.
     */
    interface View2 extends View {
    }

    /**
     * Claimed by both ShopPresenter and its model; neither overrides a member of it.
     */
    interface Presenter {
    }
}
