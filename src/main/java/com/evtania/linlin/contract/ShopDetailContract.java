/*
 * Pairs the shop page's callbacks, for loading and for following, with the calls that ChatModel
 * answers.
 */
package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.ShopDetailBean;

/**
 * A medicine shop's page and following it.
 */
public interface ShopDetailContract {

    interface View extends View2 {
        void onLoadStart();

        void onLoadFail(String content);

        void onLoadSuccess(ShopDetailBean detail);

        void onFavoriteState(Boolean followed);

        void onFavoriteStart();

        void onFavoriteFail(String message);

        void onFavoriteResult(Boolean result);
    }

    /**
     * The screen's name for View.
     */
    interface ShopDetailView extends View {
    }

    interface Presenter {
    }

    /**
     * What the model (ChatModel) loads.
     */
    interface ShopContract {
        /**
         * ChatModel hands customerId to getFocusStatus as its type, and loads the shop and its
         * follow state together.
         */
        void loadShopDetailWithFocus(int customerId, String shopId);

        void loadShopDetail(String shopId);

        /**
         * ChatModel passes follow to followShop unchanged.
         */
        void toggleFollow(String shopId, boolean follow);
    }
}
