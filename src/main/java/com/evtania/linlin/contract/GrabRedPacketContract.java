/*
 * Defines a view that receives a list of red packets and a presenter that grabs one packet by its
 * id.
 */
package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.GrabRedPkgBean;

import java.util.List;

/**
 * Loading the advert red packets.
 */
public interface GrabRedPacketContract {

    interface View extends View2 {
        void showRedPkgList(List<GrabRedPkgBean> list);
    }

    interface Presenter {
        void grabRedPacket(int redPkgId);
    }
}
