package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.RealNameAuthContract;
import com.evtania.linlin.presenter.RealNameAuthPresenter;

/**
 * Coupon presenter backed by RealNameAuthPresenter: useCoupon forwards to loadAuthInfo,
 * loadCoupons to loadRealNameAuth.
 */
public class CouponPresenter extends BasePresenter<RealNameAuthContract.View2, RealNameAuthPresenter> implements RealNameAuthContract.CouponContract {

    @Override
    protected Model createModel() {
        return new RealNameAuthPresenter(this);
    }

    public void useCoupon() {
        model.loadAuthInfo();
    }

    public void loadCoupons() {
        model.loadRealNameAuth();
    }
}
