/*
 * Verification screen presenter that passes each verification request straight to its
 * VerifyPresenter2 model.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.VerifyContract;
import com.evtania.linlin.presenter.VerifyPresenter2;

public class CartPresenter2 extends BasePresenter<VerifyContract.View, VerifyPresenter2> implements VerifyContract.Presenter {

    @Override
    protected Model createModel() {
        return new VerifyPresenter2(this);
    }

    public void verify(String shopCode, int count) {
        // The count is sent as text, so 3 becomes "3".
        model.verify(shopCode, "" + count);
    }
}
