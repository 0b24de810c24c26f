package com.evtania.linlin.ui.fragment;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.base.BaseFragment;

/**
 * Auth=reviewing: the submitted pictures wait for review.
 */
public class AuthReviewingFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_authreviewing;
    }
}
