package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.HomeContract;
import com.evtania.linlin.presenter.HomePresenter;

/**
 * Cart actions map onto HomePresenter calls: selection to loadOrderData, select all to
 * loadOrderSummary, deselect all to loadBalance.
 */
public class CartPresenter extends BasePresenter<HomeContract.MyView, HomePresenter> implements HomeContract.CartContract {

    @Override
    protected Model createModel() {
        return new HomePresenter(this);
    }

    public void setItemSelected(int position,boolean selected) {
        model.loadOrderData(position,selected);
    }

    public void selectAll() {
        model.loadOrderSummary();
    }

    public void deselectAll() {
        model.loadBalance();
    }
}
