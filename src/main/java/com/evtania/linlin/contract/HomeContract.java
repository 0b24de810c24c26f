package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.OrderNumBean;
import com.evtania.linlin.bean.response.ShopPageDataBean;
import com.evtania.linlin.bean.response.StoreDataBean;
import com.evtania.linlin.bean.response.WalletBean;

/**
 * The "my" tab: its dashboard (orders, wallet, subsidy, shop and store) and today's subsidy.
 */
public interface HomeContract {

    interface MyView extends View2 {
        void showWaiting();

        void onWaitingFailed(String errmsg);

        void onAmountReceived(Double totalAmount);

        void showOrderNum(OrderNumBean orderNumBean);

        void showWallet(WalletBean walletBean);

        void showShopPage(ShopPageDataBean shopPageData);

        /**
         * 0 shows the subsidy dot, 1 and 2 hide it.
         */
        void onSubsidyStateChanged(Integer state);

        void showStoreData(StoreDataBean storeDataBean);

        void onRefreshError(String errMsg);

        void onRefreshFinished();

        void showRefreshing();
    }

    /**
     * What the tab asks of its presenter (CartPresenter).
     */
    interface CartContract {
        void loadOrderData(int position, boolean selected);

        void loadOrderSummary();

        void loadBalance();
    }

    /**
     * The model (HomePresenter).
     */
    interface Presenter {
        void loadOrderData(int storeId, boolean isCustomer);

        void loadBalance();

        void loadOrderSummary();
    }
}
