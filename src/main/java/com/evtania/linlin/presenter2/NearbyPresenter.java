/*
 * Presenter that forwards nearby searches to the NearbyPresenter model from the presenter package.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.request.NearbyRequest;
import com.evtania.linlin.contract.NearbyContract;

public class NearbyPresenter extends BasePresenter<NearbyContract.NearbyListView, com.evtania.linlin.presenter.NearbyPresenter> implements NearbyContract.NearbyListContract {

    @Override
    protected Model createModel() {
        // Fully qualified because the model shares this class's simple name.
        return new com.evtania.linlin.presenter.NearbyPresenter(this);
    }

    public void searchNearby(NearbyRequest request) {
        // The request is passed through as is, to the model's requestNearby.
        model.requestNearby(request);
    }
}
