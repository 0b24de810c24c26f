package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.StoreDetailBean;

/**
 * A business store's page and collecting it.
 */
public interface StoreDetailContract {

    interface View extends View2 {
        void showLoading();

        void showError(String message);

        void showStoreDetail(StoreDetailBean storeDetail);

        void disableFavorite();

        void onAttentionError(String message);

        void onAttentionResult(Boolean result);
    }

    /**
     * The screen's name for View.
     */
    interface StoreDetailView extends View {
    }

    /**
     * Only the model (StoreDetailPresenter) loads.
     */
    interface Presenter {
        default void loadStoreDetail(int id) {
        }

        default void toggleFavorite(int id, boolean favorite) {
        }
    }
}
