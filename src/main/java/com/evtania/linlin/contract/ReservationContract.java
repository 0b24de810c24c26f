package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.ShopCartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping cart behind the reservation list: load, change a quantity, delete, check out.
 */
public interface ReservationContract {

    /**
     * The cart screen, as ReservationActivity writes it.
     */
    interface ShopCartView extends View2 {
        void showRefreshing();

        void onLoadError(String error);

        void showCart(List<ShopCartBean> data);

        void showError(String error);

        void showMessage(String message);

        void showEmpty();

        void showSubmitLoading();

        void hideSubmitLoading(String message);

        void onConfirmOrder(ArrayList<ShopCartBean> goodsList);
    }

    /**
     * What the screens ask of presenter2.ShopCartPresenter.
     */
    interface CartPresenterContract {
        void loadCart();

        void updateQuantity(ShopCartBean.ShoppingCartListBean bean);

        void deleteCartItem(String ids);

        void queryCartItems(String cartId);
    }

    /**
     * The cart model (presenter.ShopCartPresenter).
     */
    interface ShopCartContract {
        void loadShopCart();

        void updateQuantity(ShopCartBean.ShoppingCartListBean bean);

        void deleteCartItem(String uuid);

        void queryCartItems(String uuid);
    }
}
