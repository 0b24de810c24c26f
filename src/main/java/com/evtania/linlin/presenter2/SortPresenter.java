/*
 * Presenter for choosing an advert; loadAdverts passes its tag unchanged to an AdvertPresenter
 * model created in createModel.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.ChoseAdvertContract;
import com.evtania.linlin.presenter.AdvertPresenter;

public class SortPresenter extends BasePresenter<ChoseAdvertContract.View, AdvertPresenter> implements ChoseAdvertContract.Presenter {

    @Override
    protected Model createModel() {
        return new AdvertPresenter(this);
    }

    public void loadAdverts(int tag) {
        model.loadAdverts(tag);
    }


}
