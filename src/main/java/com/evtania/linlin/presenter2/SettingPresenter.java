package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.RegisterContract;
import com.evtania.linlin.presenter.EmployeeNamePresenter;

/**
 * Settings presenter backed by EmployeeNamePresenter: each method forwards to the
 * model's method of the same name.
 */
public class SettingPresenter extends BasePresenter<RegisterContract.RegisterView, EmployeeNamePresenter> implements RegisterContract.SettingContract {

    @Override
    protected Model createModel() {
        return new EmployeeNamePresenter(this);
    }

    public void checkEmployeeName(String name) {
        model.checkEmployeeName(name);
    }

    public void loadEmployeeNames() {
        model.loadEmployeeNames();
    }
}
