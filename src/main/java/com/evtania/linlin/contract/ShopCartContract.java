/*
 * Lets the reservation fragment reuse the activity's cart screen type under its own method names.
 * The model calls ReservationContract's names, and each default here forwards to the fragment's
 * matching method.
 */
package com.evtania.linlin.contract;

import com.evtania.linlin.bean.response.ShopCartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart as the home tab's ReservationFragment shows it.
 */
public interface ShopCartContract {

    /**
     * The fragment's names for the cart screen; the cart model calls the activity's names
     * (ReservationContract.ShopCartView), which lead here.
     */
    interface ShopCartView extends ReservationContract.ShopCartView {
        /**
         * A fragment writes these eight methods, and the eight defaults below then satisfy the
         * activity names; for example, a model's showCart(list) ends in showShopCart(list).
         */
        void showLoading();

        void hideLoading(String msg);

        void showShopCart(List<ShopCartBean> data);

        /**
         * The parent's showMessage has no bridge here, so a fragment must write it directly,
         * besides showToast.
         */
        void showToast(String message);

        void showEmptyState();

        void showSubmitDialog();

        void dismissSubmitDialog(String message);

        void confirmReservation(ArrayList<ShopCartBean> selectList);

        @Override
        default void showRefreshing() {
            showLoading();
        }

        @Override
        default void onLoadError(String error) {
            hideLoading(error);
        }

        @Override
        default void showCart(List<ShopCartBean> data) {
            showShopCart(data);
        }

        @Override
        default void showError(String error) {
            showToast(error);
        }

        @Override
        default void showEmpty() {
            showEmptyState();
        }

        @Override
        default void showSubmitLoading() {
            showSubmitDialog();
        }

        @Override
        default void hideSubmitLoading(String message) {
            dismissSubmitDialog(message);
        }

        @Override
        default void onConfirmOrder(ArrayList<ShopCartBean> goodsList) {
            confirmReservation(goodsList);
        }
    }
}
