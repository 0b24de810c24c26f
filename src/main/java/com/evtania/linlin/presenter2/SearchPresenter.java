/*
 * Presenter whose single action hands a scope string to a CodeCheckPresenter model, built anew on
 * each attachView.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.CodeCheckContract;
import com.evtania.linlin.presenter.CodeCheckPresenter;

/**
 * Search presenter backed by CodeCheckPresenter; checkCode passes scope to the model's checkCode.
 */
public class SearchPresenter extends BasePresenter<CodeCheckContract.PayResultView, CodeCheckPresenter> implements CodeCheckContract.SearchContract {

    @Override
    protected Model createModel() {
        // Until attachView runs, the model is null, so checkCode must come after attach.
        return new CodeCheckPresenter(this);
    }

    public void checkCode(String scope) {
        model.checkCode(scope);
    }
}
