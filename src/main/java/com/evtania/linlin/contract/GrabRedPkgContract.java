/*
 * Adds loading and error callbacks to the red-packet list view; View adds nothing to
 * GrabRedPkgView.
 */
package com.evtania.linlin.contract;

/**
 * The screen of advert red packets (GrabRedPkgActivity).
 */
public interface GrabRedPkgContract {

    interface View extends GrabRedPkgView {
    }

    interface GrabRedPkgView extends GrabRedPacketContract.View {
        void showLoading();

        void showLoadError(String error);
    }

    interface Presenter {
        /**
         * Takes a shop id, where the other contract's presenter takes a packet id.
         */
        void grabRedPacket(int shopId);
    }
}
