package com.evtania.linlin.contract;

/**
 * The model's side of claiming an advert red packet.
 */
public interface CouponContract {

    interface Presenter {
        void loadRedPackets(int interactionType, int pageIndex);
    }
}
