package com.evtania.linlin.contract;

import com.evtania.linlin.bean.response.ProductSearchBean;

/**
 * Quick register, step two: search products, keep the bought ones, check the total.
 */
public interface QuickRegisterContract {

    interface CashierView extends com.evtania.linlin.base.View2 {
        void onSearchCleared();

        void showMessage(String message);

        void showSearchResult(ProductSearchBean result);

        /** add: a new row; otherwise the row at index changed. */
        void updateProductSelection(boolean add, ProductSearchBean.RecordsBean product, int index);

        void updateTotal(double total, String quantity, boolean isAllChecked);

        void showLoading();

        void showError(String message);

        void onAmountChecked(Double maxAmount);
    }

    /** The screen implements this name. */
    interface View2 extends CashierView {
    }

    interface CashierContract {
    }

    interface Presenter {
        void searchProducts(String name, int page, int pageSize);

        /** Loads the largest amount of one quick register. */
        void loadBalance();
    }
}
