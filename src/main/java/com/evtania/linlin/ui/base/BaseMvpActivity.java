package com.evtania.linlin.ui.base;

import com.evtania.linlin.base.Presenter;

/**
 * A BaseActivity2 for screens that give their presenter through getPresenter.
 */
public abstract class BaseMvpActivity<P extends Presenter> extends BaseActivity2<P> {
}
