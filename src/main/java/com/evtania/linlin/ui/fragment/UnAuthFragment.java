/*
 * Shows one entry for each open way of authenticating and starts the matching screen when one is
 * tapped. Every screen gets this fragment's arguments, so the RealNameAuthBean travels on with it;
 * the ID card screen also gets the card type.
 */
package com.evtania.linlin.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.RealNameAuthBean;
import com.evtania.linlin.ui.activity.BankCardAuthActivity;
import com.evtania.linlin.ui.activity.IdCardAuthActivity;
import com.evtania.linlin.ui.activity.PhoneAuthActivity;
import com.evtania.linlin.ui.base.BaseFragment;

/**
 * Auth=none yet: the entries to the open ways (phone, ID card or soldier card pictures, bank card).
 * Each opens its screen with this fragment's arguments ("realNameAuthBean") for request 22, as
 * AuthFailFragment does.
 */
public class UnAuthFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unauth;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        // The arguments must hold a RealNameAuthBean under "realNameAuthBean"; each of its flags
        // decides whether its entry is shown.
        RealNameAuthBean realNameAuthBean = (RealNameAuthBean) getArguments().getSerializable("realNameAuthBean");
        showEntry(root, R.id.unauth_phoneauth, realNameAuthBean.isOpenPhoneAuth());
        showEntry(root, R.id.unauth_idcard_auth, realNameAuthBean.isOpenIdCardAuth());
        // The soldier card entry follows the same flag as the ID card entry; both open
        // IdCardAuthActivity.
        showEntry(root, R.id.unauth_soldier_auth, realNameAuthBean.isOpenIdCardAuth());
        showEntry(root, R.id.unauth_bank_auth, realNameAuthBean.isOpenBankAuth());
    }

    private void showEntry(View root, int id, boolean open) {
        View entry = root.findViewById(id);
        // A hidden entry keeps its listener, but a GONE view takes no taps.
        entry.setVisibility(open ? View.VISIBLE : View.GONE);
        entry.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps from any other view do nothing.
        switch (view.getId()) {
            case R.id.unauth_phoneauth:
                openActivityForResult(PhoneAuthActivity.class, getArguments(), 22);
                break;
            case R.id.unauth_idcard_auth:
                openIdCardAuth(1);
                break;
            case R.id.unauth_soldier_auth:
                openIdCardAuth(2);
                break;
            case R.id.unauth_bank_auth:
                openActivityForResult(BankCardAuthActivity.class, getArguments(), 22);
                break;
        }
    }

    /**
     * @param type 1 for the ID card, 2 for the soldier card
     */
    private void openIdCardAuth(int type) {
        // Copying the arguments keeps "type" out of the Bundle that the other entries pass on
        // unchanged.
        Bundle bundle = new Bundle(getArguments());
        bundle.putInt("type", type);
        openActivityForResult(IdCardAuthActivity.class, bundle, 22);
    }
}
