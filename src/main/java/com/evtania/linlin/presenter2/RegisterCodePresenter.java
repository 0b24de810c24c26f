/*
 * Presenter that checks whether a phone is bound, and binds a phone with a password, through a
 * BindPhonePresenter model.
 */
package com.evtania.linlin.presenter2;

import android.text.TextUtils;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.SecureCodeContract;
import com.evtania.linlin.presenter.BindPhonePresenter;

public class RegisterCodePresenter extends BasePresenter<SecureCodeContract.SecureCodeView, BindPhonePresenter> implements SecureCodeContract.RegisterCodeContract {

    @Override
    protected Model createModel() {
        return new BindPhonePresenter(this);
    }

    public void checkPhone(String phone) {
        model.checkPhoneBound(phone);
    }

    public void register(String phone, String password) {
        // Only an empty phone is rejected, and it is reported through showEmptyCodeError; the
        // password reaches bindPhone unchecked, even when empty.
        if(TextUtils.isEmpty(phone)){
            getView().showEmptyCodeError();
        }else{
            model.bindPhone(phone,password);
        }
    }
}
