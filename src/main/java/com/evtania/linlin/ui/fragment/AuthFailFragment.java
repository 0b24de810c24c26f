/*
 * Screen shown after real-name verification has failed. It reads a RealNameAuthBean from the
 * fragment arguments and shows a hint that includes the bean's count. It also shows only the
 * alternative verification entries the bean marks as open. Tapping an entry starts the matching
 * activity for a result with request code 22, and the bank card and phone entries also log an
 * analytics event first.
 */
package com.evtania.linlin.ui.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.RealNameAuthBean;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.ui.activity.BankCardAuthActivity;
import com.evtania.linlin.ui.activity.IdCardAuthActivity;
import com.evtania.linlin.ui.activity.PhoneAuthActivity;
import com.evtania.linlin.ui.base.BaseFragment;

/**
 * Auth=fail
 */

public class AuthFailFragment extends BaseFragment {
    @BindView(R.id.authfail_count_hint)
    TextView authfailCountHint;
    @BindView(R.id.authfail_bank_auth)
    TextView authfailBankAuth;
    @BindView(R.id.authfail_phoneauth)
    TextView authfailPhoneauth;
    @BindView(R.id.authfail_idcard_auth)
    TextView authfailIdcardAuth;

    /**
     * Format string for the count hint; it receives the padded count.
     */
    private String authFailHint;
    private int count;
    private RealNameAuthBean realNameAuthBean;
    private SpannableString countHintText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_authfail;
    }

    @Override
    public void initView(View mRootView, Bundle savedInstanceState) {

        authFailHint = getResources().getString(R.string.auth_fail_hint);

        // The "realNameAuthBean" argument is required. Without it this is null, and the next line
        // throws a NullPointerException.
        realNameAuthBean = (RealNameAuthBean) getArguments().getSerializable("realNameAuthBean");

        // With a count of zero or less, count is forced to 0 and the three entries keep the
        // visibility set in the layout.
        if (realNameAuthBean.getAuthCount() > 0) {
            count = realNameAuthBean.getAuthCount();
            authfailIdcardAuth.setVisibility(realNameAuthBean.isOpenIdCardAuth() ? View.VISIBLE : View.GONE);
            authfailBankAuth.setVisibility(realNameAuthBean.isOpenBankAuth() ? View.VISIBLE : View.GONE);
            authfailPhoneauth.setVisibility(realNameAuthBean.isOpenPhoneAuth() ? View.VISIBLE : View.GONE);
        } else {
            count = 0;
        }

        // The count is wrapped in spaces, so for a count of 3 the hint is formatted with " 3 ".
        // The SpannableString is turned straight back into a String, so it carries no styling.
        countHintText = new SpannableString(String.format(authFailHint, " "+count+" "));
        authfailCountHint.setText(countHintText.toString());

    }


    @OnClick({R.id.authfail_bank_auth, R.id.authfail_phoneauth, R.id.authfail_idcard_auth})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.authfail_bank_auth://银行卡认证
                Analytics.trackEvent(getActivity(), "RealNameBankCard", "实名认证-银行卡认证");
                // Every entry passes on this fragment's arguments and uses request code 22, so the
                // result cannot tell which one returned.
                openActivityForResult(BankCardAuthActivity.class, getArguments(), 22);
                break;
            case R.id.authfail_phoneauth://手机认证
                Analytics.trackEvent(getActivity(), "RealNamePhone", "实名认证-手机认证");
                openActivityForResult(PhoneAuthActivity.class, getArguments(), 22);
                break;
            case R.id.authfail_idcard_auth://身份证认证
                // The arguments are copied so that adding "type" = 1 for the ID card screen leaves
                // this fragment's own arguments unchanged.
                Bundle idCardArguments = new Bundle(getArguments());
                idCardArguments.putInt("type", 1);
                openActivityForResult(IdCardAuthActivity.class, idCardArguments, 22);
                break;
        }

    }

}
