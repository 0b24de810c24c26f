package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.RegisterContract;
import com.evtania.linlin.presenter.EmployeeNamePresenter;

/**
 * Settings presenter backed by EmployeeNamePresenter: updateNickname forwards to
 * checkEmployeeName, logout to loadEmployeeNames.
 */
public class SettingPresenter extends BasePresenter<RegisterContract.RegisterView, EmployeeNamePresenter> implements RegisterContract.SettingContract {

    @Override
    protected Model createModel() {
        return new EmployeeNamePresenter(this);
    }

    public void updateNickname(String name) {
        model.checkEmployeeName(name);
    }

    public void logout() {
        model.loadEmployeeNames();
    }
}
