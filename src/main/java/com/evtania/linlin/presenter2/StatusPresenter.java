package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.ChoseConditionContract;
import com.evtania.linlin.model.ProvinceModel;

public class StatusPresenter extends BasePresenter<ChoseConditionContract.View, ProvinceModel> implements ChoseConditionContract.Presenter {

    @Override
    protected Model createModel() {
        return new ProvinceModel(this);
    }

    /**
     * Only loads the province list.
     */
    public void openStatus() {
        model.loadProvinces();
    }

}
