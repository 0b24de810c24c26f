/*
 * Binds the views of the personal-page layout to fields of a MyFragment and wires its clickable
 * views to the fragment's handlers, using ButterKnife's lookup helpers. The constructor looks up
 * each view under the given source root, casts it to the declared widget type and stores it on the
 * fragment. For clickable views it also keeps the view in a private field of this binder. Every
 * click listener forwards to the single target.onClick(v), so the fragment must tell clicks apart
 * by the view it receives, while the grid's item taps go to target.onItemClick. unbind must be
 * called once; afterwards the fragment's fields are null and the listeners are detached.
 */
package com.evtania.linlin.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.BubbleButton;
import com.evtania.linlin.ui.widgets.DividerGridView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment from construction until unbind; a null value marks the bindings as already
 * cleared, which unbind checks in order to reject a second call.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * The private view fields below keep every view that received a listener, including views such
   * as my_login that have no field on the fragment. This lets unbind remove exactly those
   * listeners without looking the views up again.
   */
  private View viewMyHeadPic;

  private View viewMyInfo;

  private View viewMyGridview;

  private View viewMyCooperativeRl;

  private View viewMySystemSettingsRl;

  private View viewMyHelpRl;

  private View viewMyBusiness;

  private View viewMyBusinessOrderUnhandleLl;

  private View viewMyLogin;

  private View viewMyRegister;

  private View viewMyDeliveryLl;

  private View viewMyPickLl;

  private View viewMyEvaluationLl;

  private View viewMyRefundingLl;

  private View viewMyAllorder;

  private View viewManageMyWalletRl;

  private View viewMyStoreRl;

  private View viewMyWriteInfo;

  private View viewMyQrCode;

  private View viewMyStoreCommodityCountLl;

  private View viewMyUnprocessedOrderLl;

  /**
   * Runs every lookup eagerly, so a layout lacking any of these ids, or holding one with a
   * different widget type, makes construction throw with the description string naming the field
   * or method, instead of failing later at first use. target is final because the anonymous
   * listeners capture it; they would keep calling the fragment through that captured reference
   * even after this.target is cleared, which is why unbind also detaches them.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener, so the found view
    // can be cast for the field and then given its listener without a second lookup.
    View view;
    target.myLoginLl = Utils.findRequiredViewAsType(source, R.id.my_login_ll, "field 'myLoginLl'", LinearLayout.class);
    // The description names both the field and the onClick method because this one lookup serves
    // both bindings; the text is only used in the error raised when the id is missing or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.my_head_pic, "field 'myHeadPic' and method 'onClick'");
    target.myHeadPic = Utils.castView(view, R.id.my_head_pic, "field 'myHeadPic'", CircleImageView.class);
    viewMyHeadPic = view;
    // DebouncingOnClickListener passes a click on to doClick and then ignores further clicks until
    // a re-enable step it posts to the main thread has run, so a rapid double tap reaches
    // target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain field bindings need no listener, so findRequiredViewAsType does the lookup and the
    // type check in one call and nothing is kept in this binder.
    target.myNickName = Utils.findRequiredViewAsType(source, R.id.my_nick_name, "field 'myNickName'", TextView.class);
    target.myAccount = Utils.findRequiredViewAsType(source, R.id.my_account, "field 'myAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info, "field 'myInfo' and method 'onClick'");
    target.myInfo = Utils.castView(view, R.id.my_info, "field 'myInfo'", RelativeLayout.class);
    viewMyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four bubble buttons are bound as fields only and get no listener here.
    target.myDelivery = Utils.findRequiredViewAsType(source, R.id.my_delivery, "field 'myDelivery'", BubbleButton.class);
    target.myPick = Utils.findRequiredViewAsType(source, R.id.my_pick, "field 'myPick'", BubbleButton.class);
    target.myEvaluation = Utils.findRequiredViewAsType(source, R.id.my_evaluation, "field 'myEvaluation'", BubbleButton.class);
    target.myRefunding = Utils.findRequiredViewAsType(source, R.id.my_refunding, "field 'myRefunding'", BubbleButton.class);
    // The grid is cast to AdapterView so setOnItemClickListener can catch taps on single cells
    // rather than on the grid as a whole; parent, the tapped cell view, its position and its row
    // id are passed straight to target.onItemClick.
    view = Utils.findRequiredView(source, R.id.my_gridview, "field 'myGridview' and method 'onItemClick'");
    target.myGridview = Utils.castView(view, R.id.my_gridview, "field 'myGridview'", DividerGridView.class);
    viewMyGridview = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.myManagerWallet = Utils.findRequiredViewAsType(source, R.id.my_manager_wallet, "field 'myManagerWallet'", TextView.class);
    target.myWalletBalance = Utils.findRequiredViewAsType(source, R.id.my_wallet_balance, "field 'myWalletBalance'", TextView.class);
    target.myServiceFee = Utils.findRequiredViewAsType(source, R.id.my_service_fee, "field 'myServiceFee'", TextView.class);
    target.myServiceFeeLl = Utils.findRequiredViewAsType(source, R.id.my_service_fee_ll, "field 'myServiceFeeLl'", LinearLayout.class);
    target.myPriceCoupon = Utils.findRequiredViewAsType(source, R.id.my_price_coupon, "field 'myPriceCoupon'", TextView.class);
    target.myECurrency = Utils.findRequiredViewAsType(source, R.id.my_e_currency, "field 'myECurrency'", TextView.class);
    target.myStore = Utils.findRequiredViewAsType(source, R.id.my_store, "field 'myStore'", TextView.class);
    target.myStoreMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.my_store_monthly_income, "field 'myStoreMonthlyIncome'", TextView.class);
    target.myStoreCommodityCount = Utils.findRequiredViewAsType(source, R.id.my_store_commodity_count, "field 'myStoreCommodityCount'", TextView.class);
    target.myStoreCommodityCountTv = Utils.findRequiredViewAsType(source, R.id.my_store_commodity_count_tv, "field 'myStoreCommodityCountTv'", TextView.class);
    target.myUnprocessedOrder = Utils.findRequiredViewAsType(source, R.id.my_unprocessed_order, "field 'myUnprocessedOrder'", TextView.class);
    target.myUnprocessedOrderTv = Utils.findRequiredViewAsType(source, R.id.my_unprocessed_order_tv, "field 'myUnprocessedOrderTv'", TextView.class);
    target.myMemberCount = Utils.findRequiredViewAsType(source, R.id.my_member_count, "field 'myMemberCount'", TextView.class);
    target.myStoreDetailsLl = Utils.findRequiredViewAsType(source, R.id.my_store_details_ll, "field 'myStoreDetailsLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_cooperative_rl, "field 'myCooperativeRl' and method 'onClick'");
    target.myCooperativeRl = Utils.castView(view, R.id.my_cooperative_rl, "field 'myCooperativeRl'", RelativeLayout.class);
    viewMyCooperativeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_system_settings_rl, "field 'mySystemSettingsRl' and method 'onClick'");
    target.mySystemSettingsRl = Utils.castView(view, R.id.my_system_settings_rl, "field 'mySystemSettingsRl'", RelativeLayout.class);
    viewMySystemSettingsRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_help_rl, "field 'myHelpRl' and method 'onClick'");
    target.myHelpRl = Utils.castView(view, R.id.my_help_rl, "field 'myHelpRl'", RelativeLayout.class);
    viewMyHelpRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a field only; no refresh listener is attached in this binder.
    target.mySwiperefresh = Utils.findRequiredViewAsType(source, R.id.my_swiperefresh, "field 'mySwiperefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.my_business, "field 'myBusiness' and method 'onClick'");
    target.myBusiness = Utils.castView(view, R.id.my_business, "field 'myBusiness'", TextView.class);
    viewMyBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.myBusinessRl = Utils.findRequiredViewAsType(source, R.id.my_business_rl, "field 'myBusinessRl'", RelativeLayout.class);
    target.myBusinessMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.my_business_monthly_income, "field 'myBusinessMonthlyIncome'", TextView.class);
    target.myBusinessMonthlyIncomeLl = Utils.findRequiredViewAsType(source, R.id.my_business_monthly_income_ll, "field 'myBusinessMonthlyIncomeLl'", LinearLayout.class);
    target.myBusinessOrder = Utils.findRequiredViewAsType(source, R.id.my_business_order, "field 'myBusinessOrder'", TextView.class);
    target.myBusinessOrderTv = Utils.findRequiredViewAsType(source, R.id.my_business_order_tv, "field 'myBusinessOrderTv'", TextView.class);
    target.myBusinessOrderLl = Utils.findRequiredViewAsType(source, R.id.my_business_order_ll, "field 'myBusinessOrderLl'", LinearLayout.class);
    target.myBusinessOrderUnhandle = Utils.findRequiredViewAsType(source, R.id.my_business_order_unhandle, "field 'myBusinessOrderUnhandle'", TextView.class);
    target.myBusinessOrderUnhandleTv = Utils.findRequiredViewAsType(source, R.id.my_business_order_unhandle_tv, "field 'myBusinessOrderUnhandleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_business_order_unhandle_ll, "field 'myBusinessOrderUnhandleLl' and method 'onClick'");
    target.myBusinessOrderUnhandleLl = Utils.castView(view, R.id.my_business_order_unhandle_ll, "field 'myBusinessOrderUnhandleLl'", LinearLayout.class);
    viewMyBusinessOrderUnhandleLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.myBusinessDetailsLl = Utils.findRequiredViewAsType(source, R.id.my_business_details_ll, "field 'myBusinessDetailsLl'", LinearLayout.class);
    // From here on the clickable views have no fragment field, so the description names only the
    // method and the view is kept solely in this binder for unbind. Each id must still exist in
    // the layout or the lookup throws.
    view = Utils.findRequiredView(source, R.id.my_login, "method 'onClick'");
    viewMyLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_register, "method 'onClick'");
    viewMyRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_delivery_ll, "method 'onClick'");
    viewMyDeliveryLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pick_ll, "method 'onClick'");
    viewMyPickLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_evaluation_ll, "method 'onClick'");
    viewMyEvaluationLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_refunding_ll, "method 'onClick'");
    viewMyRefundingLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_allorder, "method 'onClick'");
    viewMyAllorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_my_wallet_rl, "method 'onClick'");
    viewManageMyWalletRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_store_rl, "method 'onClick'");
    viewMyStoreRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_write_info, "method 'onClick'");
    viewMyWriteInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_qr_code, "method 'onClick'");
    viewMyQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_store_commodity_count_ll, "method 'onClick'");
    viewMyStoreCommodityCountLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_unprocessed_order_ll, "method 'onClick'");
    viewMyUnprocessedOrderLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears this.target before anything else so that a second call hits the null check and throws.
   * It then nulls every fragment field the constructor set, so the fragment holds no views once
   * its view hierarchy is gone. Finally it detaches each listener so the views no longer hold
   * callbacks into the fragment.
   */
  @Override
  public void unbind() {
    // The target is read into a local first because this.target is cleared next, yet the reference
    // is still needed to null the fragment's fields.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor's field bindings; a field added there needs a matching
    // line here, or the fragment keeps a stale view reference after unbind.
    target.myLoginLl = null;
    target.myHeadPic = null;
    target.myNickName = null;
    target.myAccount = null;
    target.myInfo = null;
    target.myDelivery = null;
    target.myPick = null;
    target.myEvaluation = null;
    target.myRefunding = null;
    target.myGridview = null;
    target.myManagerWallet = null;
    target.myWalletBalance = null;
    target.myServiceFee = null;
    target.myServiceFeeLl = null;
    target.myPriceCoupon = null;
    target.myECurrency = null;
    target.myStore = null;
    target.myStoreMonthlyIncome = null;
    target.myStoreCommodityCount = null;
    target.myStoreCommodityCountTv = null;
    target.myUnprocessedOrder = null;
    target.myUnprocessedOrderTv = null;
    target.myMemberCount = null;
    target.myStoreDetailsLl = null;
    target.myCooperativeRl = null;
    target.mySystemSettingsRl = null;
    target.myHelpRl = null;
    target.mySwiperefresh = null;
    target.myBusiness = null;
    target.myBusinessRl = null;
    target.myBusinessMonthlyIncome = null;
    target.myBusinessMonthlyIncomeLl = null;
    target.myBusinessOrder = null;
    target.myBusinessOrderTv = null;
    target.myBusinessOrderLl = null;
    target.myBusinessOrderUnhandle = null;
    target.myBusinessOrderUnhandleTv = null;
    target.myBusinessOrderUnhandleLl = null;
    target.myBusinessDetailsLl = null;

    // Listeners are removed through the views saved in the constructor, the grid's item listener
    // through the same AdapterView cast used to set it, and then each saved reference is dropped.
    // These fields are used without null checks, which holds because the constructor assigns all
    // of them before returning.
    viewMyHeadPic.setOnClickListener(null);
    viewMyHeadPic = null;
    viewMyInfo.setOnClickListener(null);
    viewMyInfo = null;
    ((AdapterView<?>) viewMyGridview).setOnItemClickListener(null);
    viewMyGridview = null;
    viewMyCooperativeRl.setOnClickListener(null);
    viewMyCooperativeRl = null;
    viewMySystemSettingsRl.setOnClickListener(null);
    viewMySystemSettingsRl = null;
    viewMyHelpRl.setOnClickListener(null);
    viewMyHelpRl = null;
    viewMyBusiness.setOnClickListener(null);
    viewMyBusiness = null;
    viewMyBusinessOrderUnhandleLl.setOnClickListener(null);
    viewMyBusinessOrderUnhandleLl = null;
    viewMyLogin.setOnClickListener(null);
    viewMyLogin = null;
    viewMyRegister.setOnClickListener(null);
    viewMyRegister = null;
    viewMyDeliveryLl.setOnClickListener(null);
    viewMyDeliveryLl = null;
    viewMyPickLl.setOnClickListener(null);
    viewMyPickLl = null;
    viewMyEvaluationLl.setOnClickListener(null);
    viewMyEvaluationLl = null;
    viewMyRefundingLl.setOnClickListener(null);
    viewMyRefundingLl = null;
    viewMyAllorder.setOnClickListener(null);
    viewMyAllorder = null;
    viewManageMyWalletRl.setOnClickListener(null);
    viewManageMyWalletRl = null;
    viewMyStoreRl.setOnClickListener(null);
    viewMyStoreRl = null;
    viewMyWriteInfo.setOnClickListener(null);
    viewMyWriteInfo = null;
    viewMyQrCode.setOnClickListener(null);
    viewMyQrCode = null;
    viewMyStoreCommodityCountLl.setOnClickListener(null);
    viewMyStoreCommodityCountLl = null;
    viewMyUnprocessedOrderLl.setOnClickListener(null);
    viewMyUnprocessedOrderLl = null;
  }
}
