package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;
import com.evtania.linlin.bean.response.AdvertBean;

import java.util.List;

/**
 * Choosing one of the user's adverts for a shop red packet (ChoseAdvertActivity).
 */
public interface ChoseAdvertContract {

    interface ChoseAdvertView extends View {
    }

    interface View extends View2 {
        void showLoading();

        void showError(String msg);

        void showAdverts(List<AdvertBean> adverts);
    }

    /**
     * The model (AdvertPresenter) loads; the presenter that hands the call on names it otherwise.
     */
    interface Presenter {
        default void loadAdverts(int positionId) {
        }
    }
}
