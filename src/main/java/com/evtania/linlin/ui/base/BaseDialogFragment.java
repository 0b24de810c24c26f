package com.evtania.linlin.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialogs: inflates getLayoutId() into rootView, binds the views and calls
 * initView. getLayoutId() runs once the dialog exists, so it may set up getDialog(). A subclass
 * that is a DialogInterface.OnKeyListener hears the dialog's keys.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected View rootView;

    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (this instanceof DialogInterface.OnKeyListener) {
            getDialog().setOnKeyListener((DialogInterface.OnKeyListener) this);
        }
        initView(rootView, savedInstanceState);
        return rootView;
    }

    public void initView(View root, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
