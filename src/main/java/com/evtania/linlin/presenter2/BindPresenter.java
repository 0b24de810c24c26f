package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.PersonHomeContract;
import com.evtania.linlin.presenter.PersonHomePresenter;

/**
 * Presenter backed by PersonHomePresenter; sendCode forwards to loadPersonHome, bindAccount to
 * setAttention.
 */
public class BindPresenter extends BasePresenter<PersonHomeContract.UserInfoView, PersonHomePresenter> implements PersonHomeContract.BindContract {

    @Override
    protected Model createModel() {
        return new PersonHomePresenter(this);
    }

    public void sendCode(String username) {
        model.loadPersonHome(username);
    }

    public void bindAccount(String userId, boolean follow) {
        model.setAttention(userId,follow);
    }
}
