/*
 * Cart screen presenter that creates a HomePresenter as its model and forwards order, summary and
 * balance loads to it unchanged.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.HomeContract;
import com.evtania.linlin.presenter.HomePresenter;

/**
 * Each method forwards to the HomePresenter call of its name.
 */
public class CartPresenter extends BasePresenter<HomeContract.MyView, HomePresenter> implements HomeContract.CartContract {

    @Override
    protected Model createModel() {
        return new HomePresenter(this);
    }

    public void loadOrderData(int position,boolean selected) {
        model.loadOrderData(position,selected);
    }

    public void loadOrderSummary() {
        model.loadOrderSummary();
    }

    public void loadBalance() {
        model.loadBalance();
    }
}
