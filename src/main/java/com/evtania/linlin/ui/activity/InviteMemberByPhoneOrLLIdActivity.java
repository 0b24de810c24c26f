/*
 * Invites one person to a group by a phone number or id typed into a single text field. groupId
 * comes from the launching intent's "groupId" extra, and the title-bar invite button passes the
 * current user's customer id, that group id and the trimmed input to InputPresenter.submitInput.
 * The presenter reports back through InputContract.InputView: showPhoneEmpty for the empty-input
 * prompt, showProgress while submitting, and onInviteSuccess or onInviteError, both of which
 * dismiss the dialog.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.InputContract;
import com.evtania.linlin.presenter2.InputPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.ToastUtils;

public class InviteMemberByPhoneOrLLIdActivity extends BaseActivity2 implements InputContract.InputView{

    @BindView(R.id.invitemember_by_phoneorllid_tv)
    EditText invitememberByPhoneorllidTv;

    private String groupId;
    private LoadingDialog progressDialog;

    @Override
    public Presenter createPresenter() {
        return createPhonePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitememberbyphoneorllid;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.invite_friends, true);
        Bundle bundle = getIntent().getExtras();
        // Extras holding "groupId" are required; without any extras getExtras returns null and
        // this line throws.
        groupId = bundle.getString("groupId");
        // Input is trimmed before sending, so " 123 " goes out as "123" and whitespace-only input
        // arrives as an empty string.
        setRightButton(R.string.invite, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputPresenter) presenter).submitInput(UserManager.getInstance().getUser().getCustomerId(),
                        groupId, invitememberByPhoneorllidTv.getText().toString().trim());
            }
        });

        // Created before any tap so showProgress always has a dialog to show.
        progressDialog = DialogUtils.createLoading(this, getString(R.string.submiting));
    }

    public InputPresenter createPhonePresenter() {
        return new InputPresenter();
    }

    @Override
    public void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    public void onInviteError(String error) {
        progressDialog.dismiss();
        ToastUtils.show(this, error);
    }

    @Override
    public void onInviteSuccess(Boolean success) {
        progressDialog.dismiss();
        ToastUtils.show(this, getString(R.string.invite_success));
        // A successful invite closes the screen.
        finish();
    }

    @Override
    public void showPhoneEmpty() {
        ToastUtils.show(this, getString(R.string.phone_or_llid_isnull));
    }
}
