/*
 * Lists the cart items being reserved with their total price and an optional subsidy deduction,
 * and submits them as an offline-payment appointment through AppointmentPresenter. Here init reads
 * price, deduction, flags, uuid and the cart list from intent extras. A subclass may replace init
 * and fill the same protected fields before calling initView. Every onResume asks the presenter
 * for real-name status. updateRealNameAuth sets realNameAuthed, and updateDeduction then shows the
 * smaller of the remaining coupon and the deduction and takes it off the price. Commit passes the
 * auth dialog and the rebate dialog before submitOrder, and a "subsidy.full" error offers to
 * resubmit with an empty subsidy id.
 */
package com.evtania.linlin.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.request.AppointmentRequest;
import com.evtania.linlin.bean.response.RealNameAuthBean;
import com.evtania.linlin.bean.response.ShopCartBean;
import com.evtania.linlin.contract.ConfirmReservationContract;
import com.evtania.linlin.hybrid.HybridRouter;
import com.evtania.linlin.presenter2.AppointmentPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.adapter.ConfirmReservationAdapter;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.AppHandler;
import com.evtania.linlin.util.MathUtils;
import com.evtania.linlin.util.PhoneValidator;
import com.evtania.linlin.util.ToastUtils;

import java.util.List;

public class ConfirmReservationActivity extends BaseActivity2 implements ConfirmReservationContract.View2 {
    @BindView(R.id.confirmreservation_deduction)
    RelativeLayout confirmreservationDeduction;
    @BindView(R.id.confirmreservation_recyclerview)
    RecyclerView confirmreservationRecyclerview;
    @BindView(R.id.confirmreservation_deduction_amount)
    TextView confirmreservationDeductionAmount;
    @BindView(R.id.confirmreservation_total_price)
    TextView confirmreservationTotalPrice;
    @BindView(R.id.confirmreservation_commit)
    Button confirmreservationCommit;
    @BindView(R.id.confirmreservation_bottom)
    RelativeLayout confirmreservationBottom;

    /**
     * When true the deduction row is shown and commit demands real-name auth first.
     */
    protected boolean isDeduction;
    /**
     * Deduction amount offered for this order; updateDeduction caps it at the remaining coupon
     * before display.
     */
    protected double deduction;
    protected boolean isRebate;
    /**
     * When true, commit shows the rebate confirmation dialog before submitting.
     */
    protected boolean isRebateDialogHint;

    /**
     * Order uuid sent with the appointment; empty when the extra is absent.
     */
    protected String uuid;
    /**
     * Total before any deduction; getDouble gives 0.0 when the extra is missing.
     */
    protected double price;

    private ConfirmReservationAdapter adapter;

    private Bundle extras;
    private Dialog subsidyFullDialog;
    /**
     * Sent as the subsidy argument of submitAppointment. It starts as "true" and becomes "" once
     * the user accepts the subsidy-full dialog, staying "" for later submits from this screen.
     */
    private String subsidyId = "true";
    private Dialog realNameAuthDialog;
    private Dialog rebateDialog;

    /**
     * False until the first updateRealNameAuth callback, so clicks before that treat the user as
     * not authenticated.
     */
    protected boolean realNameAuthed;//是否已进行实名认证
    protected LoadingDialog loadingDialog;
    protected List<ShopCartBean> shopCarts;

    @Override
    public Presenter createPresenter() {
        return createConfirmReservationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirmreservation;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(R.string.confirm_reservation, true);
        // The launching intent must carry extras, since getExtras returns null otherwise and the
        // reads below would fail.
        extras = getIntent().getExtras();
        price = extras.getDouble("price");
        deduction = extras.getDouble("deduction");
        isDeduction = extras.getBoolean("isDeduction");
        isRebate = extras.getBoolean("isRebate");
        isRebateDialogHint = extras.getBoolean("isRebateDialogHint");

        uuid = extras.getString("uuid", "");
        // Unchecked cast of the serialized list; a missing extra leaves null, and commit then does
        // nothing.
        shopCarts = (List<ShopCartBean>) extras.getSerializable("shopCarData");

        initDialogs();
        initView();
    }

    protected void initView() {
        confirmreservationDeduction.setVisibility(isDeduction ? View.VISIBLE : View.GONE);
        // The string resource holds an "xx" placeholder that is swapped for the formatted price,
        // and the result is parsed as HTML for styling.
        confirmreservationTotalPrice.setText(Html.fromHtml(getString(R.string.confirm_reservation_price_hint).replace("xx", PhoneValidator.formatPrice(price))));
        adapter = new ConfirmReservationAdapter(this, shopCarts);
        confirmreservationRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        confirmreservationRecyclerview.setAdapter(adapter);
    }

    protected void initDialogs() {
        // The loading dialog and three confirm dialogs are built once. Their listeners read the
        // dialog fields, which are assigned before any of them can be clicked.
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.waiting));
        //补贴满提示
        subsidyFullDialog = DialogUtils.createDialog(this, getString(R.string.subsidy_full_title_hint), getString(R.string.subsidy_full_content_hint),
                getString(R.string.cancle), getString(R.string.agree), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accepting clears the subsidy id and resubmits. The field itself is
                        // changed, so a later rebate-dialog submit also sends "".
                        subsidyId = "";
                        submitOrder(subsidyId);
                        subsidyFullDialog.dismiss();
                    }
                });
        //实名认证提示
        realNameAuthDialog = DialogUtils.createDialog(this, getString(R.string.dialog_title_hint), getString(R.string.unauth_hint),
                getString(R.string.later_continue), getString(R.string.realnameauth), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed before opening auth; onResume reloads the status when the user
                        // comes back.
                        realNameAuthDialog.dismiss();
                        //跳转实名认证
                        startActivity(RealNameAuthActivity.class);
                    }
                });
        // Shown when the cart mixes rebate and normal items; confirming submits with the current
        // subsidyId.
        rebateDialog = DialogUtils.createDialog(this, getString(R.string.dialog_title_hint), getString(R.string.order_rebate_hint),
                getString(R.string.cancle), getString(R.string.confirm), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rebateDialog.dismiss();
                        submitOrder(subsidyId);
                    }
                });
    }


    @Override
    protected void onResume() {
        // Status is reloaded on every resume, so coming back from RealNameAuthActivity refreshes
        // realNameAuthed and the deduction label.
        super.onResume();
        ((AppointmentPresenter) presenter).loadRealNameInfo();
    }

    public AppointmentPresenter createConfirmReservationPresenter() {
        return new AppointmentPresenter();
    }

    @OnClick({R.id.confirmreservation_deduction_amount, R.id.confirmreservation_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmreservation_deduction_amount:
                // Once authenticated, tapping the amount does nothing.
                if (!realNameAuthed) {
                    startActivity(RealNameAuthActivity.class);
                }
                break;
            case R.id.confirmreservation_commit://提交预约
                // With no cart loaded the commit tap is ignored.
                if (shopCarts != null) {
                    // Checks run in order: auth when a deduction applies, then the rebate prompt,
                    // then a direct submit. For example, deduction on and authed with the rebate
                    // hint set shows the rebate dialog.
                    if (isDeduction && !realNameAuthed) {
                        //弹窗提示需要先实名认证一下
                        realNameAuthDialog.show();
                    } else {
                        if (isRebateDialogHint) {
                            rebateDialog.show();
                        } else {
                            submitOrder(subsidyId);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 提交预约，创建订单
     */
    private void submitOrder(String subsidyId) {
        // Payment method is fixed to "OFFLINE", and the presenter turns the cart list into the
        // request's product list.
        AppointmentRequest appointmentRequest = new AppointmentRequest();
        appointmentRequest.setPaymentMethod("OFFLINE");
        appointmentRequest.setProducts(((AppointmentPresenter) presenter).toProducts(shopCarts));
        ((AppointmentPresenter) presenter).submitAppointment(subsidyId, uuid, appointmentRequest);
    }

    @Override
    public void showLoadingOnMain() {
        // Posted to the main handler so it can be called off the UI thread; isShowing stops a
        // double show.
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
    public void showSubmitError(String message) {
        loadingDialog.dismiss();
        // This error code opens the subsidy-full dialog instead of a toast, and the isShowing
        // guard keeps it from opening twice.
        if (message.equals("subsidy.full")) {
            if (!subsidyFullDialog.isShowing()) {
                subsidyFullDialog.show();
            }
        } else {
            ToastUtils.showToast(this, message);
        }
    }

    @Override
    public void showOrderSuccess(Boolean goPay) {
        loadingDialog.dismiss();

        // Opens the hybrid order list filtered to WAITDELIVERY, then finishes.
        HybridRouter.open(ConfirmReservationActivity.this, "order-list?type=WAITDELIVERY", true);
        //关闭提交预约页面
        finish();
    }

    @Override
    public void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showOrderFailed(String message) {
        // Commit stays disabled and gray for the rest of this screen's life, so the user must
        // leave and reopen it to retry.
        loadingDialog.dismiss();
        //禁止点击提交
        confirmreservationCommit.setEnabled(false);
        confirmreservationCommit.setBackgroundColor(getResources().getColor(R.color.gray));
        ToastUtils.showToast(this, message);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Empty here; ConfirmReservationFromH5Activity overrides this, showH5Error and updateCart.
     */
    @Override
    public void showLoadingIfNotShowing() {
    }

    @Override
    public void showH5Error(String message) {
    }

    @Override
    public void updateCart(ShopCartBean shopCart) {
    }

    @Override
    public void updateDeduction(Double couponRemain) {
        if (realNameAuthed) {
            // Shows the smaller amount. For example, couponRemain 30 with deduction 50 shows 30,
            // and a price of 120 then shows 90. When not authed nothing changes and the label
            // keeps the need-auth text.
            double tempDeduction = couponRemain < deduction ? couponRemain : deduction;
            confirmreservationDeductionAmount.setText("" + PhoneValidator.formatPrice(tempDeduction));
            confirmreservationTotalPrice.setText(Html.fromHtml(getString(R.string.confirm_reservation_price_hint)
                    .replace("xx", PhoneValidator.formatPrice(MathUtils.subtract(price, tempDeduction)))));
        }
    }

    @Override
    public void updateRealNameAuth(final RealNameAuthBean realNameAuth) {
        // Only status 3 counts as authenticated; any other value resets the flag and shows the
        // need-auth prompt in the primary color.
        if (realNameAuth.getStatus() != 3) {
            realNameAuthed = false;
            confirmreservationDeductionAmount.setTextColor(getResources().getColor(R.color.colorPrimary));
            confirmreservationDeductionAmount.setText(getString(R.string.need_auth));
        } else {
            // The amount text is not set here; updateDeduction fills it once the remaining coupon
            // is known.
            realNameAuthed = true;
            confirmreservationDeductionAmount.setTextColor(getResources().getColor(R.color.red));
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing on destroy keeps a dialog that is still showing from outliving the activity's
        // window; nulling drops the listeners that capture the activity.
        super.onDestroy();
        if (subsidyFullDialog != null) {
            subsidyFullDialog.dismiss();
            subsidyFullDialog = null;
        }
        if (realNameAuthDialog != null) {
            realNameAuthDialog.dismiss();
            realNameAuthDialog = null;
        }
        if (rebateDialog != null) {
            rebateDialog.dismiss();
            rebateDialog = null;
        }
    }
}
