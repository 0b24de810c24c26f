/*
 * Payment confirmation screen for paying a shop from a scanned QR record. It loads the shop's
 * detail and the user's balances through PayPresenter, lets the user pick one of three pay types
 * and a payment model, and creates the order. Each change of pay type or model runs
 * refreshRealPay, which asks the presenter to recompute the deductions that come back through
 * showRebate. Presenter results arrive through the PayView callbacks below. The result screen
 * opens through gotoPayResult, which is reached from an offline showPaySecond, from onPaySuccess,
 * or from the "pay.wechat.success" bus event. storeDetail and the three checkbox states are the
 * state that the handlers share.
 */
package com.evtania.linlin.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import io.reactivex.functions.Consumer;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.js.ShopQRBean;
import com.evtania.linlin.bean.response.PayAmountBean;
import com.evtania.linlin.bean.response.PayModelBean;
import com.evtania.linlin.bean.response.PaySecondBean;
import com.evtania.linlin.bean.response.PayStoreDetailBean;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.PayContract;
import com.evtania.linlin.presenter2.PayPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.adapter.PayModelAdapter;
import com.evtania.linlin.ui.widgets.ListViewInScrollView;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.AppHandler;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;

import java.math.BigDecimal;

/**
 * 支付界面
 */

public class PayActivity extends BaseActivity2 implements PayContract.PayView {


    @BindView(R.id.pay_storeimg)
    ImageView payStoreImg;
    @BindView(R.id.pay_storename)
    TextView payStoreName;
    @BindView(R.id.pay_goto_store)
    TextView payGotoStore;
    @BindView(R.id.pay_money_count)
    EditText payMoneyCount;
    @BindView(R.id.pay_wallet_error)
    TextView payWalletError;
    @BindView(R.id.pay_amount)
    TextView payAmount;
    @BindView(R.id.pay_amount_tv)
    TextView payAmountTv;
    @BindView(R.id.pay_amount_rebate)
    TextView payAmountRebate;
    @BindView(R.id.pay_voucher)
    TextView payVoucher;
    @BindView(R.id.pay_voucher_tv)
    TextView payVoucherTv;
    @BindView(R.id.pay_voucher_rebate)
    TextView payVoucherRebate;
    @BindView(R.id.pay_subsidy_rl)
    RelativeLayout paySubsidyRl;
    @BindView(R.id.pay_subsidy)
    TextView paySubsidy;
    @BindView(R.id.pay_subsidy_tv)
    TextView paySubsidyTv;
    @BindView(R.id.pay_subsidy_rebate)
    TextView paySubsidyRebate;
    @BindView(R.id.pay_offline_rl)
    RelativeLayout payOfflineRl;
    @BindView(R.id.pay_offline_cb)
    CheckBox payOfflineCb;
    @BindView(R.id.pay_alipay_cb)
    CheckBox payAlipayCb;
    @BindView(R.id.pay_wx_cb)
    CheckBox payWxCb;
    @BindView(R.id.pay_realpay)
    TextView payRealpay;
    @BindView(R.id.pay_realpay_count)
    TextView payRealpayCount;
    @BindView(R.id.pay_realpay_confirm)
    TextView payRealpayConfirm;

    @BindView(R.id.pay_paymodel)
    LinearLayout payPaymodel;
    @BindView(R.id.pay_paymodel_listview)
    ListViewInScrollView payPaymodelListview;
    @BindView(R.id.pay_paymodel_introduce)
    TextView payPaymodelIntroduce;

    /**
     * Starts with no data until showStoreDetail fills it with the shop's pay models. The presenter
     * reads its list to mark and find the selected model.
     */
    private PayModelAdapter payModelAdapter;
    /**
     * Kept in a field so the dialog's own button listener can dismiss it.
     */
    private Dialog hintDialog;
    private LoadingDialog loadingDialog;

    /**
     * Read from the "storeData" extra in onInit. Its shop id is passed to every presenter call, so
     * the screen cannot work without that extra.
     */
    private ShopQRBean shopQr;

    /**
     * Null until showStoreDetail runs, and replaced by the recomputed detail in showRebate.
     * gotoPayResult dereferences it, so the result screen can only open after the detail has
     * loaded.
     */
    private PayStoreDetailBean storeDetail;

    /**
     * Every ((PayPresenter) presenter) cast in this class relies on this returning a PayPresenter.
     */
    @Override
    public Presenter createPresenter() {
        return newPayPresenter();
    }

    public PayPresenter newPayPresenter() {
        return new PayPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setTitle(R.string.confirm_pay, true);
        // getExtras() returns null when the intent carries no extras, so launching without them
        // fails here.
        shopQr = (ShopQRBean) getIntent().getExtras().getSerializable("storeData");

        loadingDialog = DialogUtils.createLoading(this, getString(R.string.waiting));
        // Listens for String events on RxBus for this screen. Only the exact action
        // "pay.wechat.success" opens the result screen, and any other string is ignored.
        RxBus.subscribe(this, String.class, new Consumer<String>(){
            @Override
            public void accept(String o) throws Exception {
                onWechatPay(o);
            }

            public void onWechatPay(String action) throws Exception {
                if (action.equals("pay.wechat.success"))
                    gotoPayResult();
            }
        });

        // The adapter is attached before loadPayDetail is sent, because showStoreDetail later
        // writes the pay models into it.
        payModelAdapter = new PayModelAdapter(this, null);
        payPaymodelListview.setAdapter(payModelAdapter);

        ((PayPresenter) presenter).loadPayDetail(shopQr.getShopId());
    }

    @OnClick({R.id.pay_goto_store, R.id.pay_offline_rl, R.id.pay_alipay_rl, R.id.pay_wx_rl, R.id.pay_realpay_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_goto_store:
                Bundle args = new Bundle();
                // The store detail screen receives the shop id under the key "shopCode".
                args.putInt("shopCode", shopQr.getShopId());
                args.putString("shopName", shopQr.getShopName());
                startActivity(StoreDetailActivity.class, args);
                break;
            case R.id.pay_offline_rl:
                selectPayType("OFFLINE");
                break;
            case R.id.pay_alipay_rl:
                selectPayType("ALIPAY");
                break;
            case R.id.pay_wx_rl:
                selectPayType("WECHARTPAY");
                break;
            case R.id.pay_realpay_confirm:
                String amount = payMoneyCount.getText().toString().trim();
                // The checks run in order: paying one's own shop, then empty input, then a
                // non-positive amount, and only then is an order created. While storeDetail is
                // still null the self-pay check is skipped. Example: "12.5" with Alipay checked
                // passes all three checks and calls createOrder with 12.5, "ALIPAY" and the
                // selected model code.
                if (storeDetail != null && storeDetail.getShopCustomerId() == UserManager.getInstance().getUserInfo().getCustomerId()) {
                    ToastUtils.show(this, getString(R.string.pay_self_error));
                } else if (TextUtils.isEmpty(amount)) {

                    ToastUtils.show(this, getString(R.string.redpkg_money_null_hint));

                } else if (parseAmount(amount) <= 0) {
                    // This is reached for zero, negative or non-numeric amounts, e.g. "0", "-3" or ".".
                    ToastUtils.show(this, getString(R.string.amount_count_error));
                } else {
                    ((PayPresenter) presenter).createOrder(shopQr.getShopId(), Double.parseDouble(amount), getPayType(), getSelectedModelId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The presenter marks the tapped model in the adapter's list. The list is then redrawn, the
     * model's remark is shown, and the payable amount is recomputed for the new model.
     */
    @OnItemClick(R.id.pay_paymodel_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((PayPresenter) presenter).selectPayModel(payModelAdapter.getData(), position);
        payModelAdapter.notifyDataSetChanged();

        payPaymodelIntroduce.setText(((PayModelBean) payModelAdapter.getData().get(position)).getRemark());

        refreshRealPay();
    }

    @Override
    public void resetAmounts() {
        // Unlike showLoading, the label updates are posted as a Runnable to AppHandler's handler
        // instead of running directly. The three deduction labels are cleared and the payable
        // amount shows ¥0.
        AppHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                payAmountRebate.setText("");
                payVoucherRebate.setText("");
                paySubsidyRebate.setText("");
                payRealpayCount.setText("¥0");
            }
        });
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showErrorDialog(String errMsg) {
        // Back presses and outside taps cannot cancel the dialog. Its only button closes both the
        // dialog and this screen, so any error reported here ends the payment flow.
        loadingDialog.dismiss();

        hintDialog = DialogUtils.createDialog(this, getString(R.string.dialog_title_hint),
                errMsg, null, getString(R.string.confirm), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hintDialog.dismiss();
                        finish();
                    }
                });
        hintDialog.setCancelable(false);
        hintDialog.show();
    }

    @Override
    public void showPayAmount(PayAmountBean customerAmount) {
        loadingDialog.dismiss();

        // Wallet and voucher balances are shown in parentheses, for example "(¥50.00)".
        payAmountTv.setText("(¥" + customerAmount.getWalletAmount() + ")");
        payVoucherTv.setText("(¥" + customerAmount.getCreditAmount() + ")");

        // The subsidy row is shown only when the remaining rebate is non-null and above zero. A
        // value of 0 or null hides the row.
        if (customerAmount.getLeftRebateAmount() != null && customerAmount.getLeftRebateAmount().compareTo(BigDecimal.ZERO) > 0) {
            paySubsidyRl.setVisibility(View.VISIBLE);
            paySubsidyTv.setText("(¥" + customerAmount.getLeftRebateAmount() + ")");
        } else {
            paySubsidyRl.setVisibility(View.GONE);
        }

        // The wallet error label is visible exactly when the server reports that consumption is
        // not allowed.
        payWalletError.setVisibility(customerAmount.getAllowCosume() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showStoreDetail(PayStoreDetailBean storeDetail) {
        loadingDialog.dismiss();

        // Kept for the self-pay check in onClick and for the extras built in gotoPayResult.
        this.storeDetail = storeDetail;

        ImageLoader.display(storeDetail.getShopLogo(), payStoreImg, -1, 0);
        payStoreName.setText(getString(R.string.payee) + storeDetail.getShopName());

        // The first pay model is preselected and its remark is shown. It is marked before setData,
        // so the adapter draws it as selected from the start.
        if (storeDetail.getPayTypeList() != null && storeDetail.getPayTypeList().size() > 0) {
            payPaymodel.setVisibility(View.VISIBLE);
            ((PayModelBean) storeDetail.getPayTypeList().get(0)).setSelected(true);
            payPaymodelIntroduce.setText(((PayModelBean) storeDetail.getPayTypeList().get(0)).getRemark());
            payModelAdapter.setData(storeDetail.getPayTypeList());
        } else {
            payPaymodel.setVisibility(View.GONE);
        }
        ((PayPresenter) presenter).bindAmount(payMoneyCount, shopQr.getShopId());

        // Offline payment is offered only when the rebate flag is 1 and a deposit is present and
        // not negative. A deposit of 0 qualifies. Otherwise WeChat is preselected. Either call
        // also recomputes the payable amount, unless offline was already checked.
        if (storeDetail.getIsOpenRebate() == 1 && storeDetail.getShopDeposit() != null && storeDetail.getShopDeposit().compareTo(BigDecimal.ZERO) >= 0) {
            payOfflineRl.setVisibility(View.VISIBLE);
            selectPayType("OFFLINE");
        } else {
            payOfflineRl.setVisibility(View.GONE);
            selectPayType("WECHARTPAY");
        }
    }



    @Override
    public void showToast(String message) {

        ToastUtils.show(this, message);

    }

    @Override
    public void showRebate(PayStoreDetailBean storeDetail) {
        // The response replaces storeDetail and fills each deduction label with a leading "-". The
        // subsidy label is written only for an amount above zero. Otherwise it keeps its earlier
        // text, which resetAmounts clears.
        this.storeDetail = storeDetail;
        payAmountRebate.setText("-" + storeDetail.getPayAmount());
        payVoucherRebate.setText("-" + storeDetail.getPayCredit());
        payRealpayCount.setText("¥" + storeDetail.getPayCash());
        if (storeDetail.getPayLeftRebateAmount() != null && storeDetail.getPayLeftRebateAmount().compareTo(BigDecimal.ZERO) > 0)
            paySubsidyRebate.setText("-" + storeDetail.getPayLeftRebateAmount());
    }

    @Override
    public void showLoadingOnUi() {
        // Posted through AppHandler's handler in the same way as resetAmounts, not shown directly
        // like showLoading.
        AppHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                loadingDialog.show();
            }
        });
    }

    @Override
    public void showPayError(String errMsg) {
        loadingDialog.dismiss();
        ToastUtils.show(this, errMsg);
    }

    @Override
    public void showPaySecond(PaySecondBean paySecond) {
        loadingDialog.dismiss();

        // Only offline payment finishes here. For Alipay and WeChat this method only dismisses the
        // loading dialog.
        if (getPayType().equals("OFFLINE")) {
            ToastUtils.show(this, getString(R.string.pay_success));
            gotoPayResult();
        }
    }

    @Override
    public void onPaySuccess() {
        ToastUtils.show(this, getString(R.string.pay_success));
        gotoPayResult();
    }

    @Override
    public void onPayFail() {
        ToastUtils.show(this, getString(R.string.pay_fail));
    }

    @Override
    public String getPayType() {
        // Checkboxes are tested in the order offline, Alipay, WeChat, and "ALIPAY" is the fallback
        // when none is checked. Example: only payWxCb checked gives "WECHARTPAY".
        return payOfflineCb.isChecked() ? "OFFLINE"
                : payAlipayCb.isChecked() ? "ALIPAY"
                : payWxCb.isChecked() ? "WECHARTPAY" : "ALIPAY";
    }

    @Override
    public String getSelectedModelId() {
        // The presenter picks the selected model's code out of the adapter's current list.
        return ((PayPresenter) presenter).getSelectedPayCode(payModelAdapter.getData());
    }

    /**
     * Each known type checks its own box and unchecks the other two, so one stays selected. An
     * unknown type leaves the boxes unchanged but still refreshes. If offline is already checked,
     * the method returns before refreshRealPay and sends no new calculation.
     */
    private void selectPayType(String payType) {
        switch (payType) {
            case "OFFLINE":
                if (payOfflineCb.isChecked()) return;
                payOfflineCb.setChecked(true);
                payAlipayCb.setChecked(false);
                payWxCb.setChecked(false);
                break;
            case "ALIPAY":
                payOfflineCb.setChecked(false);
                payAlipayCb.setChecked(true);
                payWxCb.setChecked(false);
                break;
            case "WECHARTPAY":
                payOfflineCb.setChecked(false);
                payAlipayCb.setChecked(false);
                payWxCb.setChecked(true);
                break;
            default:
                break;
        }
        refreshRealPay();
    }

    private void refreshRealPay() {
        // An empty amount sends no request, so the deduction labels keep their last values.
        String amount = payMoneyCount.getText().toString().trim();
        if (!TextUtils.isEmpty(amount))
            ((PayPresenter) presenter).submitPayment(shopQr.getShopId(), Double.parseDouble(amount), getPayType(), getSelectedModelId());
    }

    /**
     * Mapping unparseable text to 0 sends it into the same non-positive branch as "0" in onClick.
     */
    private double parseAmount(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void gotoPayResult() {
        Bundle args = new Bundle();
        // The logo path from ImageLoader is appended to a fixed image base address, so the result
        // screen receives a full image address.
        args.putString("shopImg", "http://image.mall.example/store" + ImageLoader.getLogoPath(storeDetail.getShopLogo()));
        args.putString("shopName", storeDetail.getShopName());
        args.putString("shopAddress", storeDetail.getShopAddress());
        args.putString("shopPhone", storeDetail.getShopCellPhone());
        // The order number comes from the presenter, which holds it after createOrder.
        args.putString("orderNo", ((PayPresenter) presenter).getOrderNo());
        startActivity(PayResultActivity.class, args);
        // Finishing removes the payment form, so Back from the result screen does not return to
        // it.
        finish();
    }
}
