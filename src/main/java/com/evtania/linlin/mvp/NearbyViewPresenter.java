package com.evtania.linlin.mvp;

import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.contract.NearbyContract;

/**
 * The nearby list's presenter as its model (presenter.NearbyPresenter) sees it; presenter2's
 * NearbyPresenter is one.
 */
public interface NearbyViewPresenter extends Presenter<NearbyContract.NearbyListView> {

    NearbyContract.NearbyListView getView();
}
