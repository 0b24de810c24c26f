/*
 * Presenter for creating a red packet. createRedPacket hands the given CreateRedpkgRequest to the
 * model unchanged, so it must be fully filled before the call because nothing is added here.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.request.CreateRedpkgRequest;
import com.evtania.linlin.contract.CreateRedPacketContract;

public class RedPacketPresenter extends BasePresenter<CreateRedPacketContract.View, com.evtania.linlin.presenter.RedPacketPresenter> implements CreateRedPacketContract.Presenter {


    @Override
    protected Model createModel() {
        return new com.evtania.linlin.presenter.RedPacketPresenter(this);
    }

    public void createRedPacket(CreateRedpkgRequest params) {
        model.createRedPacket(params);
    }
}
