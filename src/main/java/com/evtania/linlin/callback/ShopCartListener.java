/*
 * Notified when the shopping cart as a whole changes, or when a single cart item changes.
 */
package com.evtania.linlin.callback;

import com.evtania.linlin.bean.other.ShopCartChangeBean;
import com.evtania.linlin.bean.response.ShopCartBean;

public interface ShopCartListener {
    void onShopCartChanged(ShopCartChangeBean cartBean);
    void onShopCartItemChanged(ShopCartBean.ShoppingCartListBean cartItem);
}
