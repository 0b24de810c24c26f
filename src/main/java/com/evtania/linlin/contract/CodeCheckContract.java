package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;

/**
 * The pay result: after a share, the order is reported for its red packet.
 */
public interface CodeCheckContract {

    interface PayResultView extends View2 {
        void showToast(String message);
    }

    /**
     * What the screen asks of its presenter (SearchPresenter).
     */
    interface SearchContract {
        void checkCode(String scope);
    }

    /**
     * The model (CodeCheckPresenter).
     */
    interface Presenter {
        void checkCode(String code);
    }
}
