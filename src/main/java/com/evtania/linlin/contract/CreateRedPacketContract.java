/*
 * Pairs a red-packet creation request with the view callbacks for its progress, failure and
 * outcome; the outcome carries the created packet and a chat message.
 */
package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.request.CreateRedpkgRequest;
import com.evtania.linlin.bean.response.CreateRedpkgSucBean;

import io.rong.imlib.model.Message;

/**
 * Sending a red packet into a group chat (CreateRedpkgActivity).
 */
public interface CreateRedPacketContract {

    interface View extends View2 {
        void showCreatingRedPacket();

        void onCreateRedPacketFailed(String message);

        /**
         * The Message comes from the Rong IM library, so the result holds the chat message as well
         * as the server's bean.
         */
        void showSendResult(CreateRedpkgSucBean bean, Message message);
    }

    interface Presenter {
        void createRedPacket(CreateRedpkgRequest request);
    }
}
