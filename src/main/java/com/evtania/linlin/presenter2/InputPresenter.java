/*
 * Checks the phone input before inviting. A null or empty string makes the view show its
 * empty-phone tip; anything else goes, with the id and keyword, to the GroupInvitePresenter model.
 */
package com.evtania.linlin.presenter2;

import android.text.TextUtils;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.GroupInviteContract;
import com.evtania.linlin.presenter.GroupInvitePresenter;

public class InputPresenter extends BasePresenter<GroupInviteContract.GroupInviteView, GroupInvitePresenter> implements GroupInviteContract.Presenter {
    @Override
    protected Model createModel() {
        return new GroupInvitePresenter(this);
    }

    public void submitInput(int id, String keyword, String inputString) {
        // TextUtils.isEmpty treats null and "" alike; whitespace-only input is not empty and is
        // sent.
        if (TextUtils.isEmpty(inputString)) {
            getView().showPhoneEmpty();
        } else {
            model.inviteMember(id, keyword, inputString);
        }
    }
}
