/*
 * Collects the remaining sign-up details (nickname, sex, area and subsidy target) and submits them
 * together with the phone, password and invite code that the launching screen put in the intent.
 * Sex, area and target are each picked on ChoseConditionActivity. It is started with a "type"
 * extra of 0, 1 or 2 and the same number as request code, so onActivityResult can send each reply
 * to the matching label and id field. Pressing next runs checkInput and then hands every value to
 * FormPresenter.submitForm. The presenter answers through showLoading, showError and
 * showRegisterSuccess, and an RxBus subscription closes the screen when a "register.close" event
 * arrives.
 */
package com.evtania.linlin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.contract.CompleteInfoContract;
import com.evtania.linlin.hybrid.HybridRouter;
import com.evtania.linlin.presenter2.FormPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.AppHandler;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;

import io.reactivex.functions.Consumer;

public class CompleteInfoActivity extends BaseActivity2 implements CompleteInfoContract.View2 {

    @BindView(R.id.complete_info_nikeName)
    EditText completeInfoNikeName;
    @BindView(R.id.complete_info_sex)
    TextView completeInfoSex;
    @BindView(R.id.complete_info_area)
    TextView completeInfoArea;
    @BindView(R.id.complete_info_target)
    TextView completeInfoTarget;
    @BindView(R.id.complete_info_agreement_cb)
    CheckBox completeInfoAgreementCb;
    @BindView(R.id.complete_info_agreement)
    TextView completeInfoAgreement;
    @BindView(R.id.complete_info_next)
    TextView completeInfoNext;
    /**
     * Subsidy target text returned by the chooser; checkInput treats null or empty as not yet
     * chosen.
     */
    private String allowance;
    private String area;
    /**
     * Both ids stay 0 until the matching chooser returns, and are sent as decimal strings, so an
     * unpicked area goes out as "0".
     */
    private int areaId;
    private int allowanceId;

    /**
     * Read once from intent extras in init; a missing extra leaves null, which is passed to
     * submitForm as is.
     */
    private String phone;
    private String password;
    /**
     * Sex id from the chooser's "sexID" extra, 0 when none was returned; sent as its decimal
     * string.
     */
    private int sex;
    private String inviteCode;
    private LoadingDialog loadingDialog;

    @Override
    public Presenter createPresenter() {
        return createCompleteInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_completeinfo;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.complete_info),true);
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
        inviteCode = getIntent().getStringExtra("inviteCode");
        // Built once here and shared by showLoading, showError and showRegisterSuccess, so init
        // must run before the presenter calls any of them.
        loadingDialog = DialogUtils.createLoadingDialog(this,getString(R.string.waiting));

        // The subscription is keyed to this activity and receives every String posted on the bus;
        // the consumer below acts on just one value.
        RxBus.subscribe(this, String.class, new Consumer<String>() {
            @Override
            public void accept(String event) throws Exception {
                handleRegisterEvent(event);
            }

            public void handleRegisterEvent(String event) throws Exception {
                // Any other string is ignored; only this exact value closes the screen.
                if (event.equals("register.close")) {
                    CompleteInfoActivity.this.finish();
                }
            }
        });
    }

    public FormPresenter createCompleteInfoPresenter() {
        return new FormPresenter();
    }

    @OnClick({R.id.complete_info_sex, R.id.complete_info_area, R.id.complete_info_target, R.id.complete_info_agreement, R.id.complete_info_next})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.complete_info_sex:
                bundle = new Bundle();
                bundle.putInt("type", 0);
                // The request code equals the type value, which is how onActivityResult tells
                // which chooser replied.
                startActivityForResult(ChoseConditionActivity.class, bundle, 0);
                break;
            case R.id.complete_info_area://地区
                bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivityForResult(ChoseConditionActivity.class, bundle, 1);
                break;
            case R.id.complete_info_target://补贴目标
                bundle = new Bundle();
                bundle.putInt("type", 2);
                startActivityForResult(ChoseConditionActivity.class, bundle, 2);
                break;
            case R.id.complete_info_agreement://跳转用户协议
                HybridRouter.open(CompleteInfoActivity.this,"account/registdeal",true);
                break;
            case R.id.complete_info_next://注册
                // checkInput tests only the subsidy target and the agreement box. The arguments
                // follow the presenter's order (nickname, password, phone, area id, area,
                // allowance id, invite code, sex), not the field order.
                if(checkInput()){
                    //注册
                    ((FormPresenter) presenter).submitForm(completeInfoNikeName.getText().toString(),password,phone,""+areaId,area,""+allowanceId,inviteCode,sex+"");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reply with no data, such as backing out of the chooser, keeps the earlier choice;
        // resultCode is not looked at.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    // The label shows the chooser's text while the numeric id is kept apart for
                    // submission.
                    completeInfoSex.setText(data.getStringExtra("sex"));
                    sex = data.getIntExtra("sexID", 0);
                    break;
                case 1:
                    completeInfoArea.setText(data.getStringExtra("area"));
                    area = data.getStringExtra("area");
                    areaId = data.getIntExtra("areaID", 0);
                    break;
                case 2:
                    allowance = data.getStringExtra("allowance");
                    completeInfoTarget.setText(allowance);
                    allowanceId = data.getIntExtra("allowanceID", 0);
                    break;
            }
        }
    }


    @Override
    public void showLoading() {

        // Posting to the main handler lets the presenter call this from any thread; the isShowing
        // check stops a second show when it is called twice before a dismiss.
        AppHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    @Override
    public void showError(String message) {
        // The dialog is closed before the toast so the message is not hidden behind it.
        loadingDialog.dismiss();
        ToastUtils.showToast(this,message);
    }

    @Override
    public void showRegisterSuccess() {

        loadingDialog.dismiss();
        ToastUtils.showToast(this,getString(R.string.register_success));
        // Finishing returns to whatever screen launched registration.
        finish();

    }

    /**
     * 检查输入
     */
    private boolean checkInput() {
        // The target is tested before the agreement, so only the first failing rule produces a
        // toast and the result stays false.
        boolean isPass = false;
        if (TextUtils.isEmpty(allowance)) {
            ToastUtils.showToast(this,getString(R.string.subsidy_target_empty));
        } else if (!completeInfoAgreementCb.isChecked()) {
            ToastUtils.showToast(this,getString(R.string.agreement_not_agree));
        } else {
            isPass = true;
        }
        return isPass;
    }

}
