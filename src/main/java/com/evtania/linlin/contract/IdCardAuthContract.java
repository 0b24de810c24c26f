package com.evtania.linlin.contract;

import com.evtania.linlin.bean.response.IdCardAuthBean;

import java.util.Map;

/**
 * Authenticating by ID-card or soldier-card pictures: upload them, then submit for review.
 */
public interface IdCardAuthContract {

    interface View2 extends com.evtania.linlin.base.View2 {
        void showLoading();

        void showError(String message);

        void onSubmitSuccess(IdCardAuthBean response);
    }

    /** The screen implements this name. */
    interface View extends View2 {
    }

    /**
     * The model (IdCardAuthPresenter) uploads and submits; the presenter that hands the calls on
     * names them otherwise, so it does not have to write these.
     */
    interface Presenter {
        default void uploadIdCard(String picType, String model, Map<String, String> pictures,
                                  String name, String idCard, int customerId) {
        }

        default void uploadIdCardAll(String picType, String model, Map<String, String> pictures,
                                     String name, String idCard, int customerId) {
        }
    }
}
