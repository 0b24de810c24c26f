/*
 * Declares quick register step three: the screen's callbacks and the one presenter call that sends
 * the proof pictures together with the register request.
 */
package com.evtania.linlin.contract;

import com.evtania.linlin.api.exception.ApiException;
import com.evtania.linlin.bean.request.QucikRegisterRequest;

import java.util.Map;

/**
 * Quick register, step three: upload the proof, then register.
 */
public interface RegisterContract2 {

    interface RegisterView extends com.evtania.linlin.base.View2 {
        void showLoading();

        /**
         * Takes the ApiException from api.exception, not the api.rx one that ChatModel handles.
         */
        void onRegisterError(ApiException e);

        void onRegisterSuccess(Boolean result);
    }

    interface RegisterPresenterContract {
    }

    interface Presenter {
        void submitQuickRegister(String picType, String model, Map<String, String> pictures,
                                 QucikRegisterRequest request);
    }
}
