package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.PersonHomeContract;
import com.evtania.linlin.presenter.PersonHomePresenter;

/**
 * Presenter backed by PersonHomePresenter; each method forwards to the model's method of the
 * same name.
 */
public class BindPresenter extends BasePresenter<PersonHomeContract.UserInfoView, PersonHomePresenter> implements PersonHomeContract.BindContract {

    @Override
    protected Model createModel() {
        return new PersonHomePresenter(this);
    }

    public void loadPersonHome(String username) {
        model.loadPersonHome(username);
    }

    public void setAttention(String userId, boolean follow) {
        model.setAttention(userId,follow);
    }
}
