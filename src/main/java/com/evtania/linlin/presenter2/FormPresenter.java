/*
 * Registration form presenter. submitForm forwards all eight fields, in order, to the model's
 * register call without checking any of them here, so empty or mismatched values reach the model
 * as given.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.CompleteInfoContract;
import com.evtania.linlin.presenter.RegisterPresenter2;

public class FormPresenter extends BasePresenter<CompleteInfoContract.View, RegisterPresenter2> implements CompleteInfoContract.Presenter {

    @Override
    protected Model createModel() {
        return new RegisterPresenter2(this);
    }

    public void submitForm(String phone, String cityCode, String email, String idCard, String usercode, String password, String confirm, String code) {
        model.register( phone, cityCode, email, idCard, usercode, password, confirm, code);
    }

}
