/*
 * Account-binding presenter. bindAccount passes the phone, ID card, user name and alipayNumber to
 * a BindAccountPresenter model in that order, with no checks here.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.PhoneAuthContract;
import com.evtania.linlin.presenter.BindAccountPresenter;

public class RatingPresenter extends BasePresenter<PhoneAuthContract.View, BindAccountPresenter> implements PhoneAuthContract.Presenter {

    @Override
    protected Model createModel() {
        return new BindAccountPresenter(this);
    }

    public void bindAccount(String phone, String idCard, String userName, String alipayNumber) {
        model.bindAccount( phone,idCard,userName,alipayNumber);
    }

}
