package com.evtania.linlin.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.evtania.linlin.ui.base.BaseFragment2;

/**
 * The same as BaseModel, under the name some models extend. Its presenter may also be given by an
 * interface (mvp.NearbyViewPresenter) that a BasePresenter implements.
 */
public class BaseModel2<P extends Presenter> implements Model {

    protected P view;

    public BaseModel2(P view) {
        this.view = view;
    }

    /**
     * A fragment view yields its host activity; any other view must itself be a Context.
     */
    protected Context getContext() {
        Object screen = ((BasePresenter) view).getView();
        return screen instanceof BaseFragment2 ? ((Fragment) screen).getActivity() : (Context) screen;
    }
}
