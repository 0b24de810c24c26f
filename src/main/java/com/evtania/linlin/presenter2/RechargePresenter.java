/*
 * Presenter that passes an id and a mode unchanged to the loadRedpkgDetail method of a
 * RedpkgDetailPresenter model.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.RedpkgGetDetailContract;
import com.evtania.linlin.presenter.RedpkgDetailPresenter;

public class RechargePresenter extends BasePresenter<RedpkgGetDetailContract.RechargeView, RedpkgDetailPresenter> implements RedpkgGetDetailContract.RechargeContract {

    @Override
    protected Model createModel() {
        return new RedpkgDetailPresenter(this);
    }

    public void loadRedpkgDetail(int id, String mode) {
        // Neither id nor mode is checked before the call.
        model.loadRedpkgDetail(id, mode);
    }
}
