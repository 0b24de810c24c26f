/*
 * Pairs a view that shows loading, the loaded red-packet bean or a failure message with a
 * presenter that loads by type and status.
 */
package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.GetRedPkgBean;

/**
 * Claiming one advert red packet (GetRedPkgActivity).
 */
public interface RedPacketListContract {

    interface View extends View2 {
        void showRedPacketsLoading();

        void showRedPackets(GetRedPkgBean bean);

        void onRedPacketsFailed(String message);
    }

    interface Presenter {
        void loadRedPackets(int type, int status);
    }
}
