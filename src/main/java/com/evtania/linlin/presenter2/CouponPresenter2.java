/*
 * Presenter for a red packet list; loadRedPackets passes its type and status filters unchanged to
 * the RedPacketListPresenter model built in createModel.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.RedPacketListContract;
import com.evtania.linlin.presenter.RedPacketListPresenter;

public class CouponPresenter2 extends BasePresenter<RedPacketListContract.View, RedPacketListPresenter> implements RedPacketListContract.Presenter {

    @Override
    protected Model createModel() {
        return new RedPacketListPresenter(this);
    }

    public void loadRedPackets(int type, int status) {
        model.loadRedPackets(type, status);
    }
}
