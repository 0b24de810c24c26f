/*
 * Presenter for the reservation confirmation screen. It forwards cart, real-name and appointment
 * requests to a model it creates for itself, and it flattens cart data into the product list that
 * an appointment request carries. The model is built once in createModel and reached through the
 * inherited model field.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.request.AppointmentRequest;
import com.evtania.linlin.bean.response.ShopCartBean;
import com.evtania.linlin.contract.ConfirmReservationContract;

import java.util.ArrayList;
import java.util.List;

public class AppointmentPresenter extends BasePresenter<ConfirmReservationContract.View, com.evtania.linlin.presenter.AppointmentPresenter> implements ConfirmReservationContract.Presenter {

    @Override
    protected Model createModel() {
        return new com.evtania.linlin.presenter.AppointmentPresenter(this);
    }

    public void loadShopCart(String byName, String shopId, String shopName) {
        model.loadShopCart( byName, shopId, shopName);
    }

    public void loadRealNameInfo() {
        model.loadRealNameInfo();
    }

    /**
     * Flattens each shop's cart lines into one list, keeping shop order and then line order. For
     * example, two shops with 2 and 1 lines give 3 products, and an empty input gives an empty
     * list.
     */
    public List<AppointmentRequest.Product> toProducts(List<ShopCartBean> products) {
        List<AppointmentRequest.Product> data = new ArrayList<>();
        for (ShopCartBean bean : products) {
            List<ShopCartBean.ShoppingCartListBean> cartList = bean.getShoppingCartList();
            for (ShopCartBean.ShoppingCartListBean cart : cartList) {
                data.add(new AppointmentRequest.Product(cart.getQuantity(), cart.getBarcode(), cart.getShopCode()));
            }
        }
        return data;
    }

    public void submitAppointment(String bizCode, String orderCode, AppointmentRequest appointmentRequest) {
        model.appoint( bizCode, orderCode, appointmentRequest);
    }

}
