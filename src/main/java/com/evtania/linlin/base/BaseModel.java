/*
 * Base model holding its presenter, from whose view it derives a Context.
 */
package com.evtania.linlin.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.evtania.linlin.ui.base.BaseFragment2;

public class BaseModel<P extends BasePresenter> implements Model {

    protected P view;

    public BaseModel(P view) {
        this.view = view;
    }

    /**
     * A BaseFragment2 view gives its host activity; any other view must itself be a Context.
     */
    protected Context getContext() {
        return view.getView() instanceof BaseFragment2
                ? ((Fragment) view.getView()).getActivity()
                : (Context) view.getView();
    }
}
