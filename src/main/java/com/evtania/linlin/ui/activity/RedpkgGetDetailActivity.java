/*
 * Shows the detail of one red packet. On setup it reads the packet id from the launching intent,
 * prepares a loading dialog, and asks the presenter to load that packet for the current customer.
 * The presenter answers through the contract's View methods: showLoading shows the dialog, and
 * showError or showDetail dismisses it, with showDetail filling the header views and the record
 * list. initView must run before any of these callbacks, because they use the dialog it creates
 * without a null check.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.RedpkgGetDetailBean;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.RedpkgGetDetailContract;
import com.evtania.linlin.presenter2.RechargePresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.adapter.RedpkgGetDetailAdapter;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedpkgGetDetailActivity extends BaseActivity2
        implements RedpkgGetDetailContract.View {


    @BindView(R.id.redpkggetdetail_back)
    RelativeLayout redpkggetdetailBack;
    @BindView(R.id.redpkggetdetail_head)
    CircleImageView redpkggetdetailHead;
    @BindView(R.id.redpkggetdetail_owner)
    TextView redpkggetdetailOwner;
    @BindView(R.id.redpkggetdetail_title)
    TextView redpkggetdetailTitle;
    @BindView(R.id.redpkggetdetail_money)
    TextView redpkggetdetailMoney;
    @BindView(R.id.redpkggetdetail_count)
    TextView redpkggetdetailCount;
    @BindView(R.id.redpkggetdetail_listview)
    ListView redpkggetdetailListview;

    private LoadingDialog loadingDialog;
    /**
     * Read from the "redpkgId" intent extra and passed to the presenter as is; it is null if the
     * launcher set no such extra.
     */
    private String redpkgId;

    @Override
    public Presenter providePresenter() {
        // The base class stores whatever this returns, and initView casts that stored presenter to
        // RechargePresenter, so returning another type would fail with a ClassCastException.
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_redpkggetdetail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        redpkgId = getIntent().getStringExtra("redpkgId");
        // Created before the load request is sent, so the presenter callbacks find it already set.
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.waiting));
        ((RechargePresenter) presenter).loadRedpkgDetail(UserManager.getInstance().getUserInfo().getCustomerId(), redpkgId);
    }


    public RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    @OnClick(R.id.redpkggetdetail_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void showLoading() {
        // The guard keeps a repeated showLoading call from calling show again on a dialog that is
        // already visible.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void showError(String message) {
        loadingDialog.dismiss();
        ToastUtils.show(this, message);
    }

    @Override
    public void showDetail(RedpkgGetDetailBean bean) {
        loadingDialog.dismiss();
        ImageLoader.display(bean.getCustomerLogo(), redpkggetdetailHead, -1, 0);
        // The owner line is the customer name followed directly by the localized s_redpkg suffix.
        redpkggetdetailOwner.setText(bean.getCustomerName() + getString(R.string.s_redpkg));
        redpkggetdetailTitle.setText(bean.getRedPackName());
        redpkggetdetailMoney.setText(bean.getReceiveMoney()+getString(R.string.money_unit_yuan));
        // Shown as taken over total; for example 3 taken out of 10 gives "3/10".
        redpkggetdetailCount.setText(bean.getRedPackGetNum()+"/"+bean.getRedPackSumNum());
        // Each call sets a new adapter built from the bean's records, replacing whatever the list
        // showed before.
        redpkggetdetailListview.setAdapter(new RedpkgGetDetailAdapter(this, bean.getRecord()));
    }
}
