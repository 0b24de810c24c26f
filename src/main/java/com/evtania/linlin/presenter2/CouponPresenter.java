package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.RealNameAuthContract;
import com.evtania.linlin.presenter.RealNameAuthPresenter;

/**
 * The real-name status screen's presenter, backed by RealNameAuthPresenter; each method forwards
 * to the model method of its name.
 */
public class CouponPresenter extends BasePresenter<RealNameAuthContract.View2, RealNameAuthPresenter> implements RealNameAuthContract.CouponContract {

    @Override
    protected Model createModel() {
        return new RealNameAuthPresenter(this);
    }

    public void loadAuthInfo() {
        model.loadAuthInfo();
    }

    public void loadRealNameAuth() {
        model.loadRealNameAuth();
    }
}
