/*
 * Shop cart presenter that forwards loading, quantity changes, deletion and queries to the
 * ShopCartPresenter model from the presenter package.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.response.ShopCartBean;
import com.evtania.linlin.contract.ReservationContract;

public class ShopCartPresenter extends BasePresenter<ReservationContract.ShopCartView, com.evtania.linlin.presenter.ShopCartPresenter> implements ReservationContract.CartPresenterContract {

    @Override
    protected Model createModel() {
        // Fully qualified because the model shares this class's simple name.
        return new com.evtania.linlin.presenter.ShopCartPresenter(this);
    }

    public void loadCart() {
        model.loadShopCart();
    }

    /**
     * The cart entry is passed on as given, with no check of its quantity here.
     */
    public void updateQuantity(ShopCartBean.ShoppingCartListBean bean) {
        model.updateQuantity(bean);
    }

    public void deleteCartItem(String ids) {
        model.deleteCartItem(ids);
    }

    public void queryCartItems(String cartId) {
        model.queryCartItems(cartId);
    }
}
