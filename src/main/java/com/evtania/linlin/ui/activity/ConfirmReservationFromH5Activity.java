/*
 * A reservation screen opened from an H5 page. Instead of reading price and cart from extras, it
 * takes one ConfirmResBean with barcode, quantity and shop code and asks the presenter to load
 * that cart. The presenter calls back updateCart, which derives the flags, totals and uuid and
 * only then builds the view with the parent's initView. Until that callback shopCarts is null, so
 * the commit tap is ignored, and showH5Error disables commit for good.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.js.ConfirmResBean;
import com.evtania.linlin.bean.other.ShopCartChangeBean;
import com.evtania.linlin.bean.response.ShopCartBean;
import com.evtania.linlin.presenter2.AppointmentPresenter;
import com.evtania.linlin.util.CartUtils;
import com.evtania.linlin.util.ToastUtils;

import java.util.ArrayList;

/**
 * H5跳转过来的预约界面
 */
public class ConfirmReservationFromH5Activity extends ConfirmReservationActivity {
    /**
     * A separate private field from the parent's extras, which this init never fills.
     */
    private Bundle extras;
    private ConfirmResBean confirmResBean;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(R.string.confirm_reservation, true);
        extras = getIntent().getExtras();
        confirmResBean = (ConfirmResBean) extras.getSerializable("confirmResBean");
        // Dialogs are built before loading so the loading dialog exists when the presenter calls
        // showLoadingIfNotShowing.
        initDialogs();
        ((AppointmentPresenter) presenter).loadShopCart(confirmResBean.getBarcode(), "" + confirmResBean.getQuantity(), confirmResBean.getShopCode());
    }

    @Override
    public void showLoadingIfNotShowing() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showH5Error(String message) {
        loadingDialog.dismiss();
        ToastUtils.showToast(this, message);
        confirmreservationCommit.setEnabled(false);
    }

    @Override
    public void updateCart(ShopCartBean shopCartItem) {
        boolean hasNormalType = false;
        boolean hasRebateType = false;
        boolean hasDeductionType = false;
        // Each item marks the cart as having rebate or normal goods. A single normal item clears
        // isRebate.
        for (ShopCartBean.ShoppingCartListBean cartItem : shopCartItem.getShoppingCartList()) {
            if (cartItem.isIsrebate()) {
                hasRebateType = true;
            } else {
                hasNormalType = true;
                isRebate = false;
            }
            // Adds to whatever amount the bean already holds. For example, starting at 0 with
            // items 10×2 and 5×1 gives 25.
            shopCartItem.setShopProductAmount(shopCartItem.getShopProductAmount() + cartItem.getPrice() * cartItem.getQuantity());
            //rebateType
            if (!hasDeductionType) {
                if (cartItem.isdeduction()) {
                    isDeduction = true;
                    shopCartItem.setDisplayRebate(false);
                    hasDeductionType = true;
                } else if (cartItem.isIsrebate()) {
                    shopCartItem.setDisplayRebate(true);
                } else {
                    shopCartItem.setDisplayRebate(false);
                }
            }
        }

        // A cart that mixes rebate and normal items makes commit show the rebate dialog first.
        if (hasRebateType && hasNormalType) {
            isRebateDialogHint = true;
        }
        ((AppointmentPresenter) presenter).loadRealNameInfo();
        //选中状态
        shopCarts = new ArrayList<>();
        // The loaded cart becomes a one-entry list, and CartUtils.calculate derives price,
        // deduction and uuid from it.
        shopCarts.add(shopCartItem);
        //已选中商品首次计算
        ShopCartChangeBean shopCartChangeBean = CartUtils.calculate(shopCarts);
        //已选中商品总价
        price = shopCartChangeBean.getChoseTotalPrice();
        //补贴
        deduction = shopCartChangeBean.getSelectDeduction();
        //创建订单uuid
        uuid = shopCartChangeBean.getUuid();
        // Runs last so the price label and adapter see the loaded values.
        initView();
    }

}
