package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.RetrievePasswordContract;
import com.evtania.linlin.presenter.RegisterPresenter;

/**
 * Account presenter backed by RegisterPresenter; sendSms forwards to checkPhoneAndSendCode,
 * submitRegister to the model's method of that name.
 */
public class AccountPresenter extends BasePresenter<RetrievePasswordContract.PasswordView, RegisterPresenter> implements RetrievePasswordContract.AccountContract {
    @Override
    protected Model createModel() {
        return new RegisterPresenter(this);
    }

    public void sendSms(String name) {
        model.checkPhoneAndSendCode(name);
    }

    public void submitRegister(String phone, String code) {
        model.submitRegister(phone,code);
    }
}
