package com.evtania.linlin.ui.base;

import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.base.View2;

/**
 * A BaseFragment with a presenter from createPresenter, attached before the view hooks and
 * detached on destroy. The first-load flags start set; each subclass clears the one it uses.
 */
public abstract class BaseFragment2 extends BaseFragment implements View2 {

    protected Presenter presenter;
    protected boolean firstLoad = true;
    protected boolean isFirstLoad = true;
    protected boolean isHiddenHit = true;
    protected boolean needRefresh = true;
    protected boolean needsRefresh = true;

    protected Presenter createPresenter() {
        return null;
    }

    @Override
    void beforeInit() {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView(true);
        }
    }
}
