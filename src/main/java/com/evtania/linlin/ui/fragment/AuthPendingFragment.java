package com.evtania.linlin.ui.fragment;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.base.BaseFragment;

/**
 * Auth=pending: no way of authenticating is open yet.
 */
public class AuthPendingFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_authpending;
    }
}
