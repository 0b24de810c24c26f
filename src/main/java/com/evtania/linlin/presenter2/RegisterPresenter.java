/*
 * Presenter that hands a quick registration, with intro, product mark, shop codes and request, to
 * a QuickRegisterPresenter model.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.request.QucikRegisterRequest;
import com.evtania.linlin.contract.RegisterContract2;
import com.evtania.linlin.presenter.QuickRegisterPresenter;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterContract2.RegisterView, QuickRegisterPresenter> implements RegisterContract2.RegisterPresenterContract {

    @Override
    protected Model createModel() {
        return new QuickRegisterPresenter(this);
    }

    public void quickRegister(String intro, String productMark, Map<String, String> shopCodes, QucikRegisterRequest request) {
        // All four arguments pass through unchanged to the model's submitQuickRegister, and
        // nothing is validated here.
        model.submitQuickRegister(intro,productMark,shopCodes,request);
    }
}
