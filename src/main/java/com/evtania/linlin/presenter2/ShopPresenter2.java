/*
 * Presenter for grabbing red packets. It creates a GrabRedPacketPresenter model and forwards
 * grabRedPacket with the shop id to it.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.GrabRedPkgContract;
import com.evtania.linlin.presenter.GrabRedPacketPresenter;

public class ShopPresenter2 extends BasePresenter<GrabRedPkgContract.GrabRedPkgView, GrabRedPacketPresenter> implements GrabRedPkgContract.Presenter {
    @Override
    protected Model createModel() {
        return new GrabRedPacketPresenter(this);
    }

    public void grabRedPacket(int shopId) {
        model.grabRedPacket(shopId);
    }
}
