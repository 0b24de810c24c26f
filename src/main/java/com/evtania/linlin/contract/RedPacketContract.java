package com.evtania.linlin.contract;

import com.evtania.linlin.bean.request.CreateRedpkgRequest;
import com.evtania.linlin.bean.response.CreateRedpkgSucBean;

/**
 * The model's side of sending a red packet: create it, then send its message to the group.
 */
public interface RedPacketContract {

    interface Presenter {
        void createRedPacket(CreateRedpkgRequest request);

        void sendRedPacketMessage(String groupId, CreateRedpkgSucBean redPacket);
    }
}
