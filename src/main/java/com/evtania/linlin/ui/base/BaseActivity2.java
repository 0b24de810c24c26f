package com.evtania.linlin.ui.base;

import android.os.Bundle;

import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.base.View2;

/**
 * A BaseActivity with a presenter. The presenter comes from the first of createPresenter,
 * newPresenter, providePresenter and getPresenter that gives one; it is attached before the init
 * hooks run and detached on destroy.
 */
public abstract class BaseActivity2<P extends Presenter> extends BaseActivity implements View2 {

    protected P presenter;
    protected P mPresenter;

    public P createPresenter() {
        return null;
    }

    public P newPresenter() {
        return null;
    }

    public P providePresenter() {
        return null;
    }

    public P getPresenter() {
        return null;
    }

    @Override
    void beforeInit() {
        presenter = createPresenter();
        if (presenter == null) {
            presenter = newPresenter();
        }
        if (presenter == null) {
            presenter = providePresenter();
        }
        if (presenter == null) {
            presenter = getPresenter();
        }
        mPresenter = presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView(isFinishing());
        }
    }
}
