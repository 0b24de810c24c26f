/*
 * Validates a phone number, and for a change also the code, before asking the model to check a new
 * phone or to change the user's phone. Any failure is shown on the view and stops the call.
 */
package com.evtania.linlin.presenter2;

import android.text.TextUtils;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.ChangePhoneContract;
import com.evtania.linlin.presenter.ChangePhonePresenter;
import com.evtania.linlin.util.PhoneValidator;

public class VerifyPresenter extends BasePresenter<ChangePhoneContract.View, ChangePhonePresenter> implements ChangePhoneContract.Presenter {


    @Override
    protected Model createModel() {
        return new ChangePhonePresenter(this);
    }

    public void verifyCode(String phone) {
        // An empty number and one that PhoneValidator rejects both show the same invalid-phone
        // message.
        if (TextUtils.isEmpty(phone) || !PhoneValidator.isPhoneNumber(phone)) {
            getView().showPhoneInvalid();
            return;
        }
        model.checkNewPhone(phone);
    }

    public void submitVerification(int userId, String code, String newPhone) {
        if (TextUtils.isEmpty(newPhone) || !PhoneValidator.isPhoneNumber(newPhone)) {
            // 用户手机号非法
            getView().showPhoneInvalid();
            return;
        }

        // The phone is checked before the code, so when both are wrong only the phone error
        // appears.
        if (TextUtils.isEmpty(code)) {
            getView().showCodeEmpty();
            return;
        }

        model.changePhone(userId, code, newPhone);
    }
}
