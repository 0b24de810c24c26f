package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.CodeCheckContract;
import com.evtania.linlin.presenter.CodeCheckPresenter;

/**
 * Search presenter backed by CodeCheckPresenter; search passes scope to checkCode.
 */
public class SearchPresenter extends BasePresenter<CodeCheckContract.PayResultView, CodeCheckPresenter> implements CodeCheckContract.SearchContract {

    @Override
    protected Model createModel() {
        return new CodeCheckPresenter(this);
    }

    public void search(String scope) {
        model.checkCode(scope);
    }
}
