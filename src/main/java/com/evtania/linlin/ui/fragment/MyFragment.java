/*
 * Drives the account tab: it binds the layout's views, routes taps either to native activities or
 * to HybridRouter paths, and redraws each section as the presenter answers through the
 * HomeContract.MyView callbacks. The presenter is a CartPresenter, and loadOrderData and
 * loadOrderSummary are its entry points. Pull-to-refresh, string events on RxBus, visibility
 * changes and onResume start those loads. showShopPage and showStoreData cache their beans in
 * fields and set labels, and the click handlers later read those fields and labels to pick a
 * destination. userInfo is filled only by refreshUserData; while it is null, the grid and most
 * taps open the register/login dialog instead.
 */
package com.evtania.linlin.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.OrderNumBean;
import com.evtania.linlin.bean.response.ShopPageDataBean;
import com.evtania.linlin.bean.response.StoreDataBean;
import com.evtania.linlin.bean.response.UserInfoBean;
import com.evtania.linlin.bean.response.WalletBean;
import com.evtania.linlin.bean.rxbus.SubsidyDotBean;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.HomeContract;
import com.evtania.linlin.hybrid.HybridRouter;
import com.evtania.linlin.presenter2.CartPresenter;
import com.evtania.linlin.ui.base.BaseFragment2;
import com.evtania.linlin.ui.activity.LoginActivity;
import com.evtania.linlin.ui.activity.PersonInfoActivity;
import com.evtania.linlin.ui.activity.PhotoViewActivity;
import com.evtania.linlin.ui.activity.QrCodeInfoActivity;
import com.evtania.linlin.ui.activity.RealNameAuthActivity;
import com.evtania.linlin.ui.activity.RegisterActivity;
import com.evtania.linlin.ui.activity.SystemSettingActivity;
import com.evtania.linlin.ui.adapter.MyGridViewAdapter;
import com.evtania.linlin.ui.widgets.BubbleButton;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.DividerGridView;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

public class MyFragment extends BaseFragment2 implements HomeContract.MyView {

    @Override
    public int getLayoutId() {
        // Every @BindView id below must exist in this layout, because ButterKnife treats
        // unannotated bindings as required views.
        return R.layout.fragment_my;
    }

    /**
     * Disabled by updateUserViews while logged out. Its listener starts loadOrderData, and
     * onRefreshFinished or onRefreshError stop the spinner after a one-second delay.
     */
    @BindView(R.id.my_swiperefresh)
    SwipeRefreshLayout mySwiperefresh;

    @BindView(R.id.my_info)
    RelativeLayout myInfo;

    @BindView(R.id.my_login_ll)
    LinearLayout myLoginLl;

    /**
     * The four order-status buttons get their bubble counts only from showOrderNum, which
     * updateUserViews also calls with all zeros on logout.
     */
    @BindView(R.id.my_delivery)
    BubbleButton myDelivery;
    @BindView(R.id.my_pick)
    BubbleButton myPick;
    @BindView(R.id.my_evaluation)
    BubbleButton myEvaluation;
    @BindView(R.id.my_refunding)
    BubbleButton myRefunding;

    //第三部分
    @BindView(R.id.my_wallet_balance)
    TextView myWalletBalance;
    /**
     * Sits inside myServiceFeeLl, so it is visible only when showShopPage shows that row.
     */
    @BindView(R.id.my_service_fee)
    TextView myServiceFee;
    @BindView(R.id.my_price_coupon)
    TextView myPriceCoupon;
    @BindView(R.id.my_e_currency)
    TextView myECurrency;
    @BindView(R.id.my_manager_wallet)
    TextView myManagerWallet;

    //第四部分
    @BindView(R.id.my_gridview)
    DividerGridView myGridview;

    //第五部分
    @BindView(R.id.my_store)
    TextView myStore;
    @BindView(R.id.my_unprocessed_order)
    TextView myUnprocessedOrder;
    @BindView(R.id.my_store_commodity_count)
    TextView myStoreCommodityCount;
    @BindView(R.id.my_store_monthly_income)
    TextView myStoreMonthlyIncome;
    @BindView(R.id.my_member_count)
    TextView myMemberCount;
    /**
     * This label doubles as a mode flag: onClick opens the product list only while its text equals
     * commodity_count. showBranchShopDetails swaps in another label, which makes the tap do
     * nothing.
     */
    @BindView(R.id.my_store_commodity_count_tv)
    TextView myStoreCommodityCountTv;
    /**
     * Same role as the label above: onClick opens shop orders only while this reads
     * unprocessed_order, which showOnlineShopDetails sets.
     */
    @BindView(R.id.my_unprocessed_order_tv)
    TextView myUnprocessedOrderTv;
    @BindView(R.id.my_store_details_ll)
    LinearLayout myStoreDetailsLl;
    /**
     * Shown by showShopPage only for chain types "0" and "1"; every other shop state hides it.
     */
    @BindView(R.id.my_service_fee_ll)
    LinearLayout myServiceFeeLl;

    //第六部分
    @BindView(R.id.my_business)
    TextView myBusiness;
    @BindView(R.id.my_business_monthly_income)
    TextView myBusinessMonthlyIncome;
    @BindView(R.id.my_business_order)
    TextView myBusinessOrder;
    @BindView(R.id.my_business_order_unhandle)
    TextView myBusinessOrderUnhandle;
    @BindView(R.id.my_business_order_tv)
    TextView myBusinessOrderTv;
    @BindView(R.id.my_business_order_unhandle_tv)
    TextView myBusinessOrderUnhandleTv;
    /**
     * Visible only when showStoreData sees an opened store whose isAudit is 0; a null bean, an
     * unopened store or logout hides it.
     */
    @BindView(R.id.my_business_details_ll)
    LinearLayout myBusinessDetailsLl;

    @BindView(R.id.my_business_monthly_income_ll)
    LinearLayout myBusinessMonthlyIncomeLl;
    @BindView(R.id.my_business_order_ll)
    LinearLayout myBusinessOrderLl;
    @BindView(R.id.my_business_order_unhandle_ll)
    LinearLayout myBusinessOrderUnhandleLl;
    @BindView(R.id.my_business_rl)
    RelativeLayout myBusinessRl;

    //第七部分
    @BindView(R.id.my_cooperative_rl)
    RelativeLayout myCooperativeRl;
    @BindView(R.id.my_system_settings_rl)
    RelativeLayout mySystemSettingsRl;
    @BindView(R.id.my_help_rl)
    RelativeLayout myHelpRl;

    //我的信息
    @BindView(R.id.my_head_pic)
    CircleImageView myHeadPic;
    @BindView(R.id.my_nick_name)
    TextView myNickName;
    @BindView(R.id.my_account)
    TextView myAccount;

    //立即登录注册
    private Dialog registerLoginDialog;

    //验证提示框
    private Dialog reauthDialog;

    @Override
    protected Presenter createPresenter() {
        // Returns newMyPresenter(). Its CartPresenter return type means an override can only
        // supply a CartPresenter or subclass, which matches the (CartPresenter) casts on presenter
        // throughout this class.
        return newMyPresenter();
    }

    protected CartPresenter newMyPresenter() {
        return new CartPresenter();
    }


    /**
     * Built in initView with the presenter. setShopEmployee and setShowTips change what it
     * renders, and refreshSubsidyBubble forces a redraw.
     */
    private MyGridViewAdapter gridAdapter;

    /**
     * Shown by showWaiting and closed by onWaitingFailed, onAmountReceived and onDestroy.
     */
    private LoadingDialog waitingDialog;

    /**
     * Snapshot of UserManager's user, taken in refreshUserData. While it is null, onClick and
     * onItemClick show registerLoginDialog instead of navigating.
     */
    private UserInfoBean userInfo;
    //是否存在门店标志
    private StoreDataBean storeData;

    /**
     * Set by showShopPage, including to null; openStore does nothing while it is null.
     */
    private ShopPageDataBean shopPageData;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mySwiperefresh.setColorSchemeResources(R.color.colorPrimary);
        //给gridview设置数据和适配器
        gridAdapter = new MyGridViewAdapter(getActivity(), (CartPresenter) presenter);
        myGridview.setAdapter(gridAdapter);

        // Both subscriptions receive String events, and each filters for its own names. Here the
        // general "tab.refresh" and the tab-specific "tab.refresh.my" both trigger the full
        // refreshUserData path, and any other string is ignored.
        RxBus.subscribe(this, String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                onRefreshTabEvent(s);
            }

            private void onRefreshTabEvent(String event) throws Exception {
                if (event.equals("tab.refresh")
                        || event.equals("tab.refresh.my")) {
                    refreshUserData();
                }
            }
        });

        // The event hides the subsidy dot through refreshSubsidyBubble(false). That call also
        // redraws the grid and posts a SubsidyDotBean.
        RxBus.subscribe(this, String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                onBubbleHideEvent(s);
            }

            private void onBubbleHideEvent(String event) throws Exception {
                if (event.equals("hiddle.subsidy.bubble")) {
                    refreshSubsidyBubble(false);
                }
            }
        });

        mySwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reads the user from UserManager rather than the userInfo field, so the request
                // uses the current login state. When logged out, no load is started, and
                // updateUserViews has already disabled the gesture.
                if (UserManager.getInstance().isLogin()) {
                    CartPresenter cartPresenter = (CartPresenter) (presenter);
                    cartPresenter.loadOrderData(UserManager.getInstance().getUserInfo().getCustomerId(),
                            UserManager.getInstance().getUserInfo().isIsShopEmployee());
                }
            }
        });

        // 验证提示框
        reauthDialog = DialogUtils.createConfirmDialog(getActivity(),
                getString(R.string.dialog_title_hint),
                getString(R.string.shop_reauth),
                getString(R.string.cancle),
                getString(R.string.shop_reconfirm),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm button opens the shop auth page and then dismisses.
                        // openStore shows this dialog when auditStatus is "2".
                        HybridRouter.open(getActivity(), "shop/auth", true);
                        reauthDialog.dismiss();
                    }
                });

        // Built once and reused. The first listener opens registration and the second opens login,
        // and each dismisses the dialog after starting its activity.
        registerLoginDialog = DialogUtils.createLoginDialog(getActivity(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(RegisterActivity.class);
                        registerLoginDialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(LoginActivity.class);
                        registerLoginDialog.dismiss();
                    }
                });
        // Shared by showWaiting and its two completion callbacks; it is created here so those
        // callbacks never see it unset.
        waitingDialog = DialogUtils.createLoadingDialog(getActivity(), getString(R.string.waiting));
    }

    @OnClick({R.id.my_delivery_ll, R.id.my_pick_ll, R.id.my_evaluation_ll, R.id.my_refunding_ll,
            R.id.manage_my_wallet_rl, R.id.my_store_rl, R.id.my_cooperative_rl, R.id.my_system_settings_rl,
            R.id.my_help_rl, R.id.my_store_commodity_count_ll, R.id.my_unprocessed_order_ll,
            R.id.my_business, R.id.my_business_order_unhandle_ll, R.id.my_info, R.id.my_login,
            R.id.my_register, R.id.my_allorder, R.id.my_qr_code, R.id.my_write_info, R.id.my_head_pic})
    public void onClick(View view) {
        int viewId = view.getId();
        // Gate for logged-out taps: only login, register and the help row pass through while
        // userInfo is null. For example, tapping my_qr_code before refreshUserData has run shows
        // the login dialog, while my_help_rl still opens the guide.
        if (userInfo == null && viewId != R.id.my_login && viewId != R.id.my_register
                && viewId != R.id.my_help_rl) {
            registerLoginDialog.show();
        } else {
            switch (view.getId()) {
                case R.id.my_write_info:
                // The edit-info button and the whole info row lead to the same profile screen.
                case R.id.my_info: {
                    Analytics.onEvent(getActivity(), "MyEdit", "我的-编辑");
                    openActivity(PersonInfoActivity.class);
                    break;
                }

                case R.id.my_qr_code:
                    Analytics.onEvent(getActivity(), "MyQR", "我的-二维码");

                    Bundle bundle = new Bundle();
                    // The bundle's "type" key is set to "person" before QrCodeInfoActivity is
                    // opened.
                    bundle.putString("type", "person");
                    openActivity(QrCodeInfoActivity.class, bundle);
                    break;

                case R.id.my_login: {
                    openActivity(LoginActivity.class);
                    break;
                }

                case R.id.my_register: {
                    Analytics.onEvent(getActivity(), "RegisterOne", "注册第一步");
                    openActivity(RegisterActivity.class);
                    break;
                }

                case R.id.my_head_pic:
                    Bundle imgBundle = new Bundle();
                    // The image URL comes from UserManager at tap time, not from the userInfo
                    // snapshot.
                    imgBundle.putString("url", UserManager.getInstance().getUserInfo().getLogo());
                    openActivity(PhotoViewActivity.class, imgBundle);
                    break;

                case R.id.my_allorder: //全部订单
                    // Opens the unfiltered order list; unlike the four status rows below, this tap
                    // logs no analytics event.
                    HybridRouter.open(getActivity(), "order-list?type=ALL", true);
                    break;
                // Each status row logs its own event and opens order-list with the matching type
                // filter, for example type=WAITDELIVERY for this row.
                case R.id.my_delivery_ll: //第一部分--待交货
                    Analytics.onEvent(getActivity(), "MyWaitDelivery", "我的-待交货");
                    HybridRouter.open(getActivity(), "order-list?type=WAITDELIVERY", true);
                    break;

                case R.id.my_pick_ll: //第一部分--待取货
                    Analytics.onEvent(getActivity(), "MyWaitReceiving", "我的-待取货");
                    HybridRouter.open(getActivity(), "order-list?type=WAITRECEIVING", true);
                    break;

                case R.id.my_evaluation_ll: //第一部分--待评价
                    Analytics.onEvent(getActivity(), "MyWaitEvaluation", "我的-待评价");
                    HybridRouter.open(getActivity(), "order-list?type=WAITEVALUATION", true);
                    break;

                case R.id.my_refunding_ll: //第一部分--退款/售后
                    Analytics.onEvent(getActivity(), "MyRefunding", "我的-退款售后");
                    HybridRouter.open(getActivity(), "order-list?type=REFUNDING", true);
                    break;
                case R.id.manage_my_wallet_rl: //第三部分--管理我的钱包
                    // storeData stays null until showStoreData runs, and the tap is ignored until
                    // then. Example: isAudit 0 and isOpenStore true produce
                    // "wallet?isAudit=0&openStore=true".
                    if (storeData != null) {
                        String url = "wallet?isAudit=xx&openStore=yy".replace("xx", storeData.getIsAudit() + "").
                                replace("yy", storeData.isOpenStore() + "");
                        HybridRouter.open(getActivity(), url, true);
                    }
                    break;

                case R.id.my_store_rl: //第五部分--我的店铺
                    Analytics.onEvent(getActivity(), "MyShop", "我的-我的店铺");
                    openStore();
                    break;
                case R.id.my_store_commodity_count_ll: //第五部分--商品数
                    // Navigation depends on the label that showOnlineShopDetails or
                    // showBranchShopDetails last set. After the branch variant sets
                    // shop_branch_count, the comparison fails and the tap does nothing.
                    if (myStoreCommodityCountTv.getText().equals(getString(R.string.commodity_count))) {
                        HybridRouter.open(getActivity(), "shop/productlist", true);
                    }
                    break;
                case R.id.my_unprocessed_order_ll: //第五部分--未处理订单
                    if (myUnprocessedOrderTv.getText().equals(getString(R.string.unprocessed_order))) {
                        HybridRouter.open(getActivity(), "shoporders", true);
                    }
                    break;
                case R.id.my_business: //第六部分--我的经营
                    // The label that showStoreData or updateUserViews wrote decides the action:
                    // not open leads to the join page, managed leads to the manage page, and
                    // checking shows a toast. Example: shopCode "S1" and monthlyRevenue 12.5 give
                    // "distributorManage?shopCode=S1&monthlyRevenue=12.5".
                    if (myBusiness.getText().toString().equals(getString(R.string.store_not_open))) {
                        HybridRouter.open(getActivity(), "join/trade", true);
                    } else if (myBusiness.getText().toString().equals(getString(R.string.manager_store))) {
                        String url = "distributorManage?shopCode=xx&monthlyRevenue=yy"
                                .replace("xx", storeData.getShopCode() + "").
                                        replace("yy", storeData.getMonthlyRevenue() + "");

                        HybridRouter.open(getActivity(), url, true);
                    } else if (myBusiness.getText().toString().equals(getString(R.string.store_checking))) {
                        ToastUtils.show(getActivity(), getString(R.string.store_checking));
                    }
                    break;
                case R.id.my_business_order_unhandle_ll: //第六部分--未处理订单
                    // Fixed path; no store data is substituted into it, and the title parameter is
                    // passed as the literal text shown.
                    HybridRouter.open(getActivity(), "distributor-orders/1?type=0&title=xx", true);
                    break;

                case R.id.my_cooperative_rl: //第七部分－－合作申请
                    Analytics.onEvent(getActivity(), "MyCooperation", "我的-合作申请");
                    HybridRouter.open(getActivity(), "join", true);
                    break;
                case R.id.my_system_settings_rl: //第七部分－－系统设置
                    Analytics.onEvent(getActivity(), "MySetting", "我的-系统设置");
                    openActivity(SystemSettingActivity.class);
                    break;

                case R.id.my_help_rl:
                    // This case, together with login and register, is reachable without userInfo
                    // because of the gate above.
                    Analytics.onEvent(getActivity(), "MyGuide", "我的-操作指南");
                    HybridRouter.open(getActivity(), "usercenter/cms", true);
                    break;

                default:
                    break;
            }
        }
    }

    @OnItemClick(R.id.my_gridview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid has no logged-out exceptions. The isShowing check avoids calling show again on
        // a dialog that is already visible.
        if (userInfo == null) {
            if (!registerLoginDialog.isShowing()) {
                registerLoginDialog.show();
            }
        } else {
            // Dispatches by grid position, so each case number is tied to the order in which
            // MyGridViewAdapter lays out its items. Positions without a case are ignored.
            switch (position) {
                case 0:
                    Analytics.onEvent(getActivity(), "MyRealName", "我的-实名认证");
                    openActivity(RealNameAuthActivity.class);
                    break;
                case 1:
                    Analytics.onEvent(getActivity(), "MyFavoriteGoods", "我的-商品收藏");
                    HybridRouter.open(getActivity(), "favorite", true);
                    break;
                case 2:
                    HybridRouter.open(getActivity(), "distributor-orders/2", true);
                    break;
                case 3:
                    HybridRouter.open(getActivity(),
                            "favorite?type=2&customerId=" + UserManager.getInstance().getUserInfo().getCustomerId()
                            , true);
                    break;
                case 4:
                    Analytics.onEvent(getActivity(), "MyClerkAuthority", "店员权限");
                    HybridRouter.open(getActivity(), "relatioindex", true);
                    break;
                default:
                    break;
            }
        }
    }

    private void openStore() {
        // Checks run in a fixed order: no status leads to the apply page, status "1" shows a
        // toast, a shop employee shows a toast, and only then does auditStatus decide. Example:
        // status "0", not an employee, auditStatus "3" and chainType "1" fall through to
        // chain/shopchain.
        if (shopPageData != null) {
            if (shopPageData.getStatus() == null) {
                HybridRouter.open(getActivity(), "shop/apply", true);
            } else if (shopPageData.getStatus().equals("1")) {
                ToastUtils.show(getActivity(), getString(R.string.shop_status_block));
            } else if(userInfo.isIsShopEmployee()){
                ToastUtils.show(getActivity(), getString(R.string.shop_employee_cannot_open));
            } else {
                switch (shopPageData.getAuditStatus()) {
                    case "-1": //未提交--资质待审核
                        HybridRouter.open(getActivity(), "shop/auth", true);
                        break;
                    case "1": //审核中
                        ToastUtils.show(getActivity(), getString(R.string.shop_status_auditing));
                        break;
                    case "2":
                        // Guard against calling show twice when the row is tapped again while the
                        // dialog is open.
                        if (!reauthDialog.isShowing()) {
                            reauthDialog.show();
                        }
                        break;
                    default: {// 通过后的一些列判断

                        // Chain types "0" and "2" share the manage page. Any unrecognised type is
                        // sent to the apply page, as a missing status is.
                        switch (shopPageData.getChainType()) {
                            case "0":
                            case "2":
                                HybridRouter.open(getActivity(), "shopmanage", true);
                                break;
                            case "1":
                                HybridRouter.open(getActivity(), "chain/shopchain", true);
                                break;
                            default:
                                HybridRouter.open(getActivity(), "shop/apply", true);
                                break;
                        }
                        break;
                    }
                }
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This check runs before the one below clears isHiddenHit. On the first visible pass, only
        // refreshUserData runs and loadOrderSummary does not. Swapping the two blocks would run both on
        // that pass.
        if (!isHiddenHit && isVisibleToUser) {
            if (UserManager.getInstance().isLogin()) {
                CartPresenter cartPresenter = (CartPresenter) (presenter);
                cartPresenter.loadOrderSummary();
            }
        }

        // The full user refresh runs only once, on the first switch to this page. After that,
        // visibility changes only call loadOrderSummary.
        if (isHiddenHit && isVisibleToUser) {
            isHiddenHit = false;
            //只有切换到当前页面才刷新数据
            refreshUserData();
        }
        // super runs last, so getUserVisibleHint still returns the previous value while the checks
        // above run; they read the parameter instead.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the activity while this tab is visible repeats the loadOrderSummary query from
        // setUserVisibleHint. Before the first visible pass, isHiddenHit is still set, so nothing
        // happens.
        if (!isHiddenHit && getUserVisibleHint()) {
            if (UserManager.getInstance().isLogin()) {
                CartPresenter cartPresenter = (CartPresenter) (presenter);
                cartPresenter.loadOrderSummary();
            }
        }
    }

    //刷新用户数据和信息
    public void refreshUserData() {
        // The snapshot must be taken before updateUserViews, whose logged-in branch reads
        // userInfo. Called from the RxBus refresh events and the first visible pass.
        userInfo = UserManager.getInstance().getUserInfo();
        updateUserViews();
        if (UserManager.getInstance().isLogin()) {
            CartPresenter cartPresenter = (CartPresenter) (presenter);
            // Passes the customer id and the shop-employee flag; the presenter's answers come back
            // through showOrderNum, showWallet, showShopPage and showStoreData.
            cartPresenter.loadOrderData(UserManager.getInstance().getUserInfo().getCustomerId(),
                    UserManager.getInstance().getUserInfo().isIsShopEmployee());

        }
    }

    @Override
    public void showWaiting() {
        // A repeated showWaiting while the dialog is open leaves it alone rather than showing it
        // again.
        if (!waitingDialog.isShowing()) {
            waitingDialog.show();
        }
    }

    @Override
    public void onWaitingFailed(String errmsg) {
        // The dialog is closed first so the error toast is not hidden behind it.
        waitingDialog.dismiss();
        //关闭之前的dialog再绽放错误信息
        ToastUtils.show(getActivity(), errmsg);
    }

    @Override
    public void onAmountReceived(Double totalAmount) {
        // Receiving the amount also clears the subsidy dot, posting SubsidyDotBean(false) to other
        // subscribers, before the amount dialog opens.
        waitingDialog.dismiss();
        // 关闭补贴红点
        refreshSubsidyBubble(false);
        DialogUtils.showAmountDialog(getActivity(), totalAmount);
    }

    //更新用户信息控件
    private void updateUserViews() {
        // The logged-out reset restores the default avatar, hides the store and business details,
        // writes the not-open labels, disables pull-to-refresh and zeroes all four bubble counts
        // through showOrderNum.
        if (!UserManager.getInstance().isLogin()) {
            myHeadPic.setImageResource(R.drawable.ic_head_default);
            myStoreDetailsLl.setVisibility(View.GONE);
            myInfo.setVisibility(View.GONE);
            myLoginLl.setVisibility(View.VISIBLE);
            myStore.setText(getString(R.string.shop_not_open));
            myBusiness.setText(getString(R.string.store_not_open));
            myBusinessDetailsLl.setVisibility(View.GONE);
            mySwiperefresh.setEnabled(false);
            //关闭补贴提示红点
            refreshSubsidyBubble(false);
            //没有登录的话全部订单数量为0
            showOrderNum(new OrderNumBean(0, 0, 0, 0));
            gridAdapter.setShopEmployee(false);
        } else {
            mySwiperefresh.setEnabled(true);
            myLoginLl.setVisibility(View.GONE);
            myInfo.setVisibility(View.VISIBLE);
            ImageLoader.load(userInfo.getLogo(), myHeadPic, -1, 0);
            // An empty nickname falls back to the phone number, so the name line is never left
            // blank.
            if (userInfo.getNickName().isEmpty()) {
                myNickName.setText(userInfo.getPhone());
            } else {
                myNickName.setText(userInfo.getNickName());
            }
            // The account line is the number_linlin string followed directly by the customer id.
            myAccount.setText(getString(R.string.number_linlin) + userInfo.getCustomerId());

            // In this branch only the employee case touches the adapter; the logged-out branch
            // above is where the flag is set to false.
            if (userInfo.isIsShopEmployee()) {
                gridAdapter.setShopEmployee(true);
            }
        }
    }

    //显示订单数量
    @Override
    public void showOrderNum(OrderNumBean orderNumBean) {
        // Each BubbleButton takes one count from the bean; OrderNumBean(0, 0, 0, 0) clears all
        // four.
        myDelivery.setBubbleCount(orderNumBean.getWaitDeliveryNum());
        myPick.setBubbleCount(orderNumBean.getWaitReciveNum());
        myEvaluation.setBubbleCount(orderNumBean.getWaitEvaluationNum());
        myRefunding.setBubbleCount(orderNumBean.getRefundingNUm());
    }

    //显示钱包数据
    @Override
    public void showWallet(WalletBean walletBean) {
        // The wallet amounts are shown exactly as the bean returns them, with no formatting here.
        myWalletBalance.setText(walletBean.getWalletAmount());
        myServiceFee.setText(walletBean.getDepositAmount());
        myPriceCoupon.setText(walletBean.getCreditAmount());
        myECurrency.setText(walletBean.getCashVoucherAmount());
    }

    //显示门店数据
    @Override
    public void showShopPage(ShopPageDataBean shopPageData) {
        // The bean is stored before the null check, so a null result also clears the cache that
        // openStore reads.
        this.shopPageData = shopPageData;

        if (shopPageData != null) {
            // No status hides both the service-fee row and the store details, leaving myStore's
            // text as it was.
            if (shopPageData.getStatus() == null) {
                myServiceFeeLl.setVisibility(View.GONE);
                myStoreDetailsLl.setVisibility(View.GONE);
            } else if (shopPageData.getStatus().equals("1")) {
                    myStore.setText(getString(R.string.shop_status_block));
                    myStoreDetailsLl.setVisibility(View.GONE);
            } else {
                // auditStatus "-1", "1" and "2" each set their own label and hide the fee row. Any
                // other value is treated as approved and goes on to chainType.
                switch (shopPageData.getAuditStatus()) {
                    case "-1": //未提交--资质待审核
                        myStore.setText(getString(R.string.shop_status_no_aptitude));
                        myServiceFeeLl.setVisibility(View.GONE);
                        break;
                    case "1": //审核中
                        myStore.setText(getString(R.string.shop_status_auditing));
                        myServiceFeeLl.setVisibility(View.GONE);
                        break;
                    case "2": //驳回
                        myStore.setText(getString(R.string.shop_status_unaudit));
                        myServiceFeeLl.setVisibility(View.GONE);
                        break;
                    default: {// 通过后的一些列判断

                        // Types "0" and "1" show the fee row, and "2" hides it. "0" and "2" use
                        // the online details with commodity and order labels, while "1" uses the
                        // branch variant that onClick treats as inert.
                        switch (shopPageData.getChainType()) {
                            case "0"://独立门店
                                myStore.setText(getString(R.string.shop_manage));
                                myServiceFeeLl.setVisibility(View.VISIBLE);
                                showOnlineShopDetails(shopPageData);
                                break;
                            case "2"://分店
                                myStore.setText(getString(R.string.shop_branch_manage));
                                showOnlineShopDetails(shopPageData);
                                myServiceFeeLl.setVisibility(View.GONE);
                                break;
                            case "1"://连锁店
                                myStore.setText(getString(R.string.shop_chain_manage));
                                myServiceFeeLl.setVisibility(View.VISIBLE);
                                showBranchShopDetails(shopPageData);
                                break;
                            default:
                                myStore.setText(getString(R.string.shop_not_open));
                                myServiceFeeLl.setVisibility(View.GONE);
                                break;
                        }

                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onSubsidyStateChanged(Integer state) {
        // 0 shows the dot, and 1 or 2 hide it. Any other value leaves the dot in its current
        // state.
        switch (state) {
            case 0:
                refreshSubsidyBubble(true);
                break;
            case 1:
            case 2:
                refreshSubsidyBubble(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void showStoreData(StoreDataBean storeDataBean) {
        // Stored first, so a null bean clears what onClick uses for the wallet and business links.
        this.storeData = storeDataBean;
        if (storeDataBean == null) {
            myBusiness.setText(getString(R.string.store_not_open));
            myBusinessDetailsLl.setVisibility(View.GONE);
        } else {
            if (storeDataBean.isOpenStore()) {
                // isAudit -1, 1 and 2 all show the checking label, and 0 shows the manage label
                // with figures. Any other value changes neither label nor visibility.
                switch (storeDataBean.getIsAudit()) {
                    case -1:
                    case 1:
                    case 2:
                        myBusiness.setText(getString(R.string.store_checking));
                        myBusinessDetailsLl.setVisibility(View.GONE);
                        break;
                    case 0:
                        myBusiness.setText(getString(R.string.manager_store));
                        myBusinessDetailsLl.setVisibility(View.VISIBLE);
                        // The empty-string prefix turns each numeric figure into text for setText.
                        myBusinessMonthlyIncome.setText("" + storeDataBean.getMonthlyRevenue());
                        myBusinessOrder.setText("" + storeDataBean.getMonthlyOrders());
                        myBusinessOrderUnhandle.setText("" + storeDataBean.getUnhandleOrders());
                        break;
                }
            } else {
                myBusiness.setText(getString(R.string.store_not_open));
                myBusinessDetailsLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefreshError(String errMsg) {
        ToastUtils.show(getContext(), errMsg);
        // The spinner stops one second later, whether the refresh failed or finished, so a quick
        // response still shows it briefly.
        mySwiperefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mySwiperefresh.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onRefreshFinished() {
        mySwiperefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mySwiperefresh.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void showRefreshing() {
        // Starts the spinner; the two callbacks above are what stop it.
        mySwiperefresh.setRefreshing(true);
    }

    private void refreshSubsidyBubble(boolean isShow) {
        // Sets the adapter flag, redraws the grid, then posts SubsidyDotBean so other
        // SubsidyDotBean subscribers can mirror the dot.
        gridAdapter.setShowTips(isShow);
        gridAdapter.notifyDataSetChanged();
        RxBus.post(new SubsidyDotBean(isShow));
    }

    private void showOnlineShopDetails(ShopPageDataBean shopPageData) {
        myStoreDetailsLl.setVisibility(View.VISIBLE);
        // These labels are the exact strings onClick compares against to enable the product-list
        // and shop-order links.
        myStoreCommodityCountTv.setText(getString(R.string.commodity_count));
        myUnprocessedOrderTv.setText(getString(R.string.unprocessed_order));
        myStoreMonthlyIncome.setText(shopPageData.getMonthlyRevenue());
        myStoreCommodityCount.setText(shopPageData.getProductAmount());
        myUnprocessedOrder.setText(shopPageData.getUnhandleOrderAmount());
        myMemberCount.setText(shopPageData.getMemberAmount());
    }

    private void showBranchShopDetails(ShopPageDataBean shopPageData) {
        myStoreDetailsLl.setVisibility(View.VISIBLE);
        // Swaps the labels to branch count and monthly orders. The click checks then no longer
        // match, and the values come from the branch fields.
        myStoreCommodityCountTv.setText(getString(R.string.shop_branch_count));
        myUnprocessedOrderTv.setText(getString(R.string.shop_month_order));
        myStoreMonthlyIncome.setText(shopPageData.getMonthlyRevenue());
        myStoreCommodityCount.setText(shopPageData.getBranchAmount());
        myUnprocessedOrder.setText(shopPageData.getMonthlyOrderAmount());
        myMemberCount.setText(shopPageData.getMemberAmount());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Open dialogs are closed with the fragment so their windows are not left attached to a
        // destroyed activity.
        reauthDialog.dismiss();
        registerLoginDialog.dismiss();
        waitingDialog.dismiss();
        reauthDialog = null;
        registerLoginDialog = null;
    }
}
