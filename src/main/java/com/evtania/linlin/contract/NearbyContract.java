/*
 * Splits the nearby-user search into a view that receives the results or an error, a screen-facing
 * contract built on NearbyViewPresenter, and a model presenter; both calls take the same
 * NearbyRequest.
 */
package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.request.NearbyRequest;
import com.evtania.linlin.bean.response.NearbyUserBean;
import com.evtania.linlin.mvp.NearbyViewPresenter;

import java.util.List;

/**
 * People nearby (NearbyFragment).
 */
public interface NearbyContract {

    interface NearbyListView extends View2 {
        void onLoadError(String message);

        void onNearbyLoaded(List<NearbyUserBean> nearbyUsers);
    }

    /**
     * The presenter the fragment holds (presenter2.NearbyPresenter).
     */
    interface NearbyListContract extends NearbyViewPresenter {
        /**
         * Adds the search call to whatever NearbyViewPresenter already declares.
         */
        void searchNearby(NearbyRequest request);
    }

    /**
     * The model (presenter.NearbyPresenter).
     */
    interface Presenter {
        void requestNearby(NearbyRequest request);
    }
}
