package com.evtania.linlin.contract;

import com.evtania.linlin.bean.response.RealNameAuthBean;
import com.evtania.linlin.bean.response.ShopCartBean;

/**
 * Confirming a reservation: the balance and real-name state, one product from a web page, and the
 * appointment itself.
 */
public interface ConfirmReservationContract {

    interface View extends com.evtania.linlin.base.View2 {
        void showLoadingOnMain();

        void showSubmitError(String message);

        void showOrderSuccess(Boolean goPay);

        void showLoading();

        void showOrderFailed(String message);

        void hideLoading();

        void showLoadingIfNotShowing();

        void showH5Error(String message);

        void updateCart(ShopCartBean shopCart);

        void updateDeduction(Double couponRemain);

        void updateRealNameAuth(RealNameAuthBean realNameAuth);
    }

    /**
     * The name ConfirmReservationActivity implements the view under.
     */
    interface View2 extends View {
    }

    interface Presenter {
    }
}
