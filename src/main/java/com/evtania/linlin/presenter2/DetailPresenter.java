package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.ChoseCityContract;
import com.evtania.linlin.model.CityModel;

public class DetailPresenter extends BasePresenter<ChoseCityContract.View, CityModel> implements ChoseCityContract.Presenter {

    @Override
    protected Model createModel() {
        return new CityModel(this);
    }

    /**
     * Only loads the city list.
     */
    public void showDetail() {
        model.loadCities();
    }

}
