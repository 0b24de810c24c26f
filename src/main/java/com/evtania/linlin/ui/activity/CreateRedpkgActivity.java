/*
 * Reads amount, count and greeting from three fields, builds a CreateRedpkgRequest with the group
 * id and packet type from the intent, and passes it to RedPacketPresenter.createRedPacket. For a
 * shop packet the advert row is shown, and the pick comes back through onActivityResult into
 * advert, whose name joins the request. The presenter's callbacks only drive the loading dialog, a
 * failure toast and closing on success.
 */
package com.evtania.linlin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.request.CreateRedpkgRequest;
import com.evtania.linlin.bean.response.AdvertBean;
import com.evtania.linlin.bean.response.CreateRedpkgSucBean;
import com.evtania.linlin.contract.CreateRedPacketContract;
import com.evtania.linlin.presenter2.RedPacketPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.ToastUtils;

import io.rong.imlib.model.Message;

/**
 * Sends a red packet into a group chat (extras "conversationType", "redtype" 0 common / 1 shop,
 * "targetId" the group): amount, number and greeting, and for a shop packet one of the user's
 * adverts (ChoseAdvertActivity, result 20).
 */
public class CreateRedpkgActivity extends BaseActivity2 implements CreateRedPacketContract.View {

    private LoadingDialog loadingDialog;
    private TextView advertView;
    /**
     * Set only by a result from ChoseAdvertActivity; it stays null for a common packet, because
     * that row is hidden and gets no click listener.
     */
    private AdvertBean advert;

    @Override
    public Presenter createPresenter() {
        return new RedPacketPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_createredpkg;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.createredpkg_title, true);
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.waiting));
        advertView = (TextView) findViewById(R.id.createredpkg_advert);
        // The advert row stays hidden for redtype 0 or a missing extra.
        if (getIntent().getIntExtra("redtype", 0) == 1) {
            advertView.setVisibility(View.VISIBLE);
            advertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivityForResult(ChoseAdvertActivity.class, null, 20);
                }
            });
        }
        findViewById(R.id.createredpkg_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        String money = text(R.id.createredpkg_money);
        // Amount is the only required field, and it is sent as the typed string.
        if (money.isEmpty()) {
            ToastUtils.show(this, getString(R.string.redpkg_money_null_hint));
            return;
        }
        String count = text(R.id.createredpkg_count);
        String greeting = text(R.id.createredpkg_greeting);
        CreateRedpkgRequest request = new CreateRedpkgRequest();
        request.setGroupId(getIntent().getStringExtra("targetId"));
        request.setRedPackType(getIntent().getIntExtra("redtype", 0));
        request.setRedPackSumMoney(money);
        // An empty count means one packet: "" gives 1, and "5" gives 5.
        request.setRedPackSumNum(count.isEmpty() ? 1 : Integer.parseInt(count));
        // An empty greeting is replaced by the greeting hint text.
        request.setRedPackName(greeting.isEmpty() ? getString(R.string.createredpkg_greeting_hint) : greeting);
        // Without an advert the request carries no advert name.
        if (advert != null) {
            request.setAdvertName(advert.getName());
        }
        ((RedPacketPresenter) presenter).createRedPacket(request);
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code; the advert is read from the
        // "advert" extra.
        if (resultCode == 20 && data != null) {
            advert = (AdvertBean) data.getSerializableExtra("advert");
            advertView.setText(advert.getName());
        }
    }

    @Override
    public void showCreatingRedPacket() {
        loadingDialog.show();
    }

    @Override
    public void onCreateRedPacketFailed(String message) {
        loadingDialog.dismiss();
        ToastUtils.show(this, message);
    }

    @Override
    public void showSendResult(CreateRedpkgSucBean bean, Message message) {
        loadingDialog.dismiss();
        // No result is set; the screen just closes on success.
        finish();
    }
}
