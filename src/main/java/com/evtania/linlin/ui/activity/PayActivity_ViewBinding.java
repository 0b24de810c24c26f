/*
 * Connects PayActivity's bound fields and handlers to the inflated layout. The constructor looks
 * each view up by id in source, casts it to the field's type, and stores it in the activity. It
 * also attaches listeners that forward clicks to the activity's onClick and list taps to
 * onItemClick. Views that carry a listener are also kept in this object's own fields so that
 * unbind can detach them. unbind reverses the constructor and may run only once per binding.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.ListViewInScrollView;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind call is detected.
   */
  private PayActivity target;

  /**
   * Each view* field holds a view that received a listener, so unbind can remove it. The Alipay
   * and WeChat rows are held only here, because the activity has no fields for them.
   */
  private View viewGotoStore;

  private View viewOffline;

  private View viewAlipay;

  private View viewWx;

  private View viewRealpayConfirm;

  private View viewPaymodelListview;

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType fails with an error that names the quoted field when
    // the id is missing or the view has another type. The layout must therefore contain every id
    // bound here.
    target.payStoreImg = Utils.findRequiredViewAsType(source, R.id.pay_storeimg, "field 'payStoreImg'", ImageView.class);
    target.payStoreName = Utils.findRequiredViewAsType(source, R.id.pay_storename, "field 'payStoreName'", TextView.class);
    // The lookup and the cast are separate steps so that one view can both fill the field and
    // receive a listener. The quoted text names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.pay_goto_store, "field 'payGotoStore' and method 'onClick'");
    target.payGotoStore = Utils.castView(view, R.id.pay_goto_store, "field 'payGotoStore'", TextView.class);
    viewGotoStore = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on any of these rows reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.payMoneyCount = Utils.findRequiredViewAsType(source, R.id.pay_money_count, "field 'payMoneyCount'", EditText.class);
    target.payWalletError = Utils.findRequiredViewAsType(source, R.id.pay_wallet_error, "field 'payWalletError'", TextView.class);
    target.payAmount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmount'", TextView.class);
    target.payAmountTv = Utils.findRequiredViewAsType(source, R.id.pay_amount_tv, "field 'payAmountTv'", TextView.class);
    target.payAmountRebate = Utils.findRequiredViewAsType(source, R.id.pay_amount_rebate, "field 'payAmountRebate'", TextView.class);
    target.payVoucher = Utils.findRequiredViewAsType(source, R.id.pay_voucher, "field 'payVoucher'", TextView.class);
    target.payVoucherTv = Utils.findRequiredViewAsType(source, R.id.pay_voucher_tv, "field 'payVoucherTv'", TextView.class);
    target.payVoucherRebate = Utils.findRequiredViewAsType(source, R.id.pay_voucher_rebate, "field 'payVoucherRebate'", TextView.class);
    target.paySubsidyRl = Utils.findRequiredViewAsType(source, R.id.pay_subsidy_rl, "field 'paySubsidyRl'", RelativeLayout.class);
    target.paySubsidy = Utils.findRequiredViewAsType(source, R.id.pay_subsidy, "field 'paySubsidy'", TextView.class);
    target.paySubsidyTv = Utils.findRequiredViewAsType(source, R.id.pay_subsidy_tv, "field 'paySubsidyTv'", TextView.class);
    target.paySubsidyRebate = Utils.findRequiredViewAsType(source, R.id.pay_subsidy_rebate, "field 'paySubsidyRebate'", TextView.class);
    // The offline row gets a field and a listener, because showStoreDetail toggles its visibility.
    view = Utils.findRequiredView(source, R.id.pay_offline_rl, "field 'payOfflineRl' and method 'onClick'");
    target.payOfflineRl = Utils.castView(view, R.id.pay_offline_rl, "field 'payOfflineRl'", RelativeLayout.class);
    viewOffline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.payOfflineCb = Utils.findRequiredViewAsType(source, R.id.pay_offline_cb, "field 'payOfflineCb'", CheckBox.class);
    target.payAlipayCb = Utils.findRequiredViewAsType(source, R.id.pay_alipay_cb, "field 'payAlipayCb'", CheckBox.class);
    target.payWxCb = Utils.findRequiredViewAsType(source, R.id.pay_wx_cb, "field 'payWxCb'", CheckBox.class);
    target.payRealpay = Utils.findRequiredViewAsType(source, R.id.pay_realpay, "field 'payRealpay'", TextView.class);
    target.payRealpayCount = Utils.findRequiredViewAsType(source, R.id.pay_realpay_count, "field 'payRealpayCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_realpay_confirm, "field 'payRealpayConfirm' and method 'onClick'");
    target.payRealpayConfirm = Utils.castView(view, R.id.pay_realpay_confirm, "field 'payRealpayConfirm'", TextView.class);
    viewRealpayConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.payPaymodel = Utils.findRequiredViewAsType(source, R.id.pay_paymodel, "field 'payPaymodel'", LinearLayout.class);
    // The list is cast to AdapterView so that an item listener can be set. The listener passes all
    // four arguments straight to onItemClick and does no debouncing.
    view = Utils.findRequiredView(source, R.id.pay_paymodel_listview, "field 'payPaymodelListview' and method 'onItemClick'");
    target.payPaymodelListview = Utils.castView(view, R.id.pay_paymodel_listview, "field 'payPaymodelListview'", ListViewInScrollView.class);
    viewPaymodelListview = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.payPaymodelIntroduce = Utils.findRequiredViewAsType(source, R.id.pay_paymodel_introduce, "field 'payPaymodelIntroduce'", TextView.class);
    // Only a listener is bound here, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.pay_alipay_rl, "method 'onClick'");
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_wx_rl, "method 'onClick'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and cleared first, so a repeated call hits the exception
    // instead of touching views again.
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it holding views after unbind.
    target.payStoreImg = null;
    target.payStoreName = null;
    target.payGotoStore = null;
    target.payMoneyCount = null;
    target.payWalletError = null;
    target.payAmount = null;
    target.payAmountTv = null;
    target.payAmountRebate = null;
    target.payVoucher = null;
    target.payVoucherTv = null;
    target.payVoucherRebate = null;
    target.paySubsidyRl = null;
    target.paySubsidy = null;
    target.paySubsidyTv = null;
    target.paySubsidyRebate = null;
    target.payOfflineRl = null;
    target.payOfflineCb = null;
    target.payAlipayCb = null;
    target.payWxCb = null;
    target.payRealpay = null;
    target.payRealpayCount = null;
    target.payRealpayConfirm = null;
    target.payPaymodel = null;
    target.payPaymodelListview = null;
    target.payPaymodelIntroduce = null;

    // Each listener captures the activity, so removing them from the views breaks the reference
    // from the view tree back to the activity.
    viewGotoStore.setOnClickListener(null);
    viewGotoStore = null;
    viewOffline.setOnClickListener(null);
    viewOffline = null;
    viewRealpayConfirm.setOnClickListener(null);
    viewRealpayConfirm = null;
    ((AdapterView<?>) viewPaymodelListview).setOnItemClickListener(null);
    viewPaymodelListview = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
  }
}
