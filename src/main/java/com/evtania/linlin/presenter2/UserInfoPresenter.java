/*
 * Personal info presenter that loads the user's details and submits edits, together with a File,
 * through a UserInfoEditPresenter model.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.request.UserInfoEditRequest;
import com.evtania.linlin.contract.PersonInfoContract;
import com.evtania.linlin.presenter.UserInfoEditPresenter;

import java.io.File;

public class UserInfoPresenter extends BasePresenter<PersonInfoContract.PersonInfoView, UserInfoEditPresenter> implements PersonInfoContract.UserInfoContract {

    @Override
    protected Model createModel() {
        return new UserInfoEditPresenter(this);
    }

    public void loadUserInfo() {
        model.loadUserInfo();
    }

    public void updateUserInfo(UserInfoEditRequest request, File uri) {
        // The request and the File named uri go unchanged to the model's submitUserInfo.
        model.submitUserInfo(request,uri);
    }
}
