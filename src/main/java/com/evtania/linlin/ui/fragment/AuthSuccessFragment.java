/*
 * Shows the verified name and a masked ID number, both taken from the AuthInfoBean passed in the
 * arguments.
 */
package com.evtania.linlin.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.AuthInfoBean;
import com.evtania.linlin.ui.base.BaseFragment;

/**
 *
 * Auth=success
 *
 */
public class AuthSuccessFragment  extends BaseFragment {
    @BindView(R.id.authsuccess_name)
    TextView authsuccessName;
    @BindView(R.id.authsuccess_idcard)
    TextView authsuccessIdcard;

    AuthInfoBean authInfo;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_authsuccess;
    }

    @Override
    public void initView(View mRootView, Bundle savedInstanceState) {
        // The "authInfoBean" argument is required; without it the following lines throw a
        // NullPointerException.
        authInfo=   (AuthInfoBean)getArguments().getSerializable("authInfoBean");

        authsuccessName.setText(authInfo.getName());
        // Only the first and last four characters are shown, with ten asterisks between. For
        // example, "1234" and "5678" display as "1234**********5678".
        authsuccessIdcard.setText(authInfo.getFirstFourIdCard()+"**********"+authInfo.getLastFourIdCard());

    }
}
