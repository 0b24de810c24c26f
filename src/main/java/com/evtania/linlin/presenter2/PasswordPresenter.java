/*
 * Builds an UpdatePasswordRequest from the phone number and passwords and hands it to the model
 * for the password change.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.request.UpdatePasswordRequest;
import com.evtania.linlin.contract.UpdatePasswordContract;

public class PasswordPresenter extends BasePresenter<UpdatePasswordContract.View, com.evtania.linlin.presenter.PasswordPresenter> implements UpdatePasswordContract.Presenter {

    @Override
    protected Model createModel() {
        return new com.evtania.linlin.presenter.PasswordPresenter(this);
    }

    public void updatePassword(String phone, String oldPassword, String newPassword) {
        UpdatePasswordRequest request = new UpdatePasswordRequest();
        request.setPhone(phone);
        request.setOldPassword(oldPassword);
        request.setPassword(newPassword);
        // The new password fills both the password and the confirmation fields, so any check that
        // the two entries match has to happen before this call.
        request.setComfirmPwd(newPassword);
        model.updatePassword(request);
    }
}
