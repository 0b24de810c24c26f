package com.evtania.linlin.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtania.linlin.util.RxBus;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of every page: inflates getLayoutId(), binds the views and calls the view hooks. When a
 * pager shows or hides the page, onUserVisibilityChanged and onVisibilityChanged are called;
 * onUserVisibilityChanged only while the page can be seen: its view exists and the page it sits
 * in, if any, is shown.
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Set until the page has been shown once; subclasses clear it.
     */
    protected boolean isFirstVisible = true;

    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        beforeInit();
        initView(root, savedInstanceState);
        initViews(root, savedInstanceState);
        return root;
    }

    /**
     * Runs after the views are bound and before the view hooks.
     */
    void beforeInit() {
    }

    public void initView(View root, Bundle savedInstanceState) {
    }

    public void initViews(View root, Bundle savedInstanceState) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may show the page before its view exists, or inside a page that is not shown:
        // the page hears of it when its view is created or when the page around it is shown.
        if (getView() != null && isParentShown()) {
            onUserVisibilityChanged(isVisibleToUser, true);
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseFragment && child.getUserVisibleHint() && child.getView() != null) {
                    ((BaseFragment) child).onUserVisibilityChanged(isVisibleToUser, false);
                }
            }
        }
        onVisibilityChanged(isVisibleToUser, getView() != null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint() && isParentShown()) {
            onUserVisibilityChanged(true, false);
        }
    }

    /**
     * False for a page of a pager inside a page that is not shown.
     */
    private boolean isParentShown() {
        return getParentFragment() == null || getParentFragment().getUserVisibleHint();
    }

    public void onUserVisibilityChanged(boolean isVisibleToUser, boolean userVisibleHintChanged) {
    }

    public void onVisibilityChanged(boolean visible, boolean isViewCreated) {
    }

    /**
     * The views stay bound until the page itself ends: its requests end with it (its DESTROY
     * event), and their last callbacks may still touch the views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> cls) {
        openActivity(cls);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }
}
