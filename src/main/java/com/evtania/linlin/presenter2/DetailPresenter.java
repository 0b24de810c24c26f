/*
 * Presenter for choosing a city; it builds a CityPresenter as its model, and loadCities only
 * forwards to it.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.ChoseCityContract;
import com.evtania.linlin.presenter.CityPresenter;

public class DetailPresenter extends BasePresenter<ChoseCityContract.View, CityPresenter> implements ChoseCityContract.Presenter {

    @Override
    protected Model createModel() {
        return new CityPresenter(this);
    }

    public void loadCities() {
        model.loadCities();
    }

}
