/*
 * Presenter for choosing conditions by province; loadProvinces only forwards to the
 * ProvincePresenter model created in createModel.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.ChoseConditionContract;
import com.evtania.linlin.presenter.ProvincePresenter;

public class StatusPresenter extends BasePresenter<ChoseConditionContract.View, ProvincePresenter> implements ChoseConditionContract.Presenter {

    @Override
    protected Model createModel() {
        return new ProvincePresenter(this);
    }

    public void loadProvinces() {
        model.loadProvinces();
    }

}
