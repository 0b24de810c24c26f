/*
 * Shows the user's reservation cart as shop groups in an expandable list inside a pull-to-refresh
 * scroll view, with select-all, delete and confirm actions. Cart loads go through
 * ShopCartPresenter, and the list arrives back through showShopCart. ReservationAdapter holds the
 * rows and check state, and reports each selection change to onShopCartChanged, which rewrites the
 * count and price totals. Confirming sends the selection's uuid to queryCartItems; the selected
 * groups come back to confirmReservation, which derives the rebate and deduction flags and opens
 * ConfirmReservationActivity. The first load happens in setUserVisibleHint and clears isFirstLoad,
 * and only after that does onResume reload.
 */
package com.evtania.linlin.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.other.ShopCartChangeBean;
import com.evtania.linlin.bean.response.ShopCartBean;
import com.evtania.linlin.callback.ShopCartListener;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.ShopCartContract;
import com.evtania.linlin.presenter2.ShopCartPresenter;
import com.evtania.linlin.ui.activity.ConfirmReservationActivity;
import com.evtania.linlin.ui.adapter.ReservationAdapter;
import com.evtania.linlin.ui.base.BaseFragment2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.ELVInScrollView;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 预约fragment
 */

public class ReservationFragment extends BaseFragment2 implements ShopCartContract.ShopCartView, ShopCartListener {

    /**
     * These views are assigned by ReservationFragment_ViewBinding and set back to null by its
     * unbind, so they can be used only while the binding is live.
     */
    @BindView(R.id.reservation_scrollview)
    ScrollView reservationScrollview;
    @BindView(R.id.reservation_expandablelistview)
    ELVInScrollView reservationExpandablelistview;
    @BindView(R.id.reservation_allcheck)
    CheckBox reservationAllcheck;
    @BindView(R.id.reservation_allcheck_tv)
    TextView reservationAllcheckTv;
    @BindView(R.id.reservation_price_total)
    TextView reservationPriceTotal;
    @BindView(R.id.reservation_product_total)
    TextView reservationProductTotal;
    @BindView(R.id.reservation_delete)
    TextView reservationDelete;
    @BindView(R.id.reservation_confirm)
    TextView reservationConfirm;
    @BindView(R.id.reservation_rl)
    RelativeLayout reservationRl;
    @BindView(R.id.reservation_no_order)
    ImageView reservationNoOrder;
    @BindView(R.id.reservation_swiperefresh)
    SwipeRefreshLayout reservationSwiperefresh;
    /**
     * Created in initView; it holds the cart groups, their check state and the ShopCartChangeBean
     * whose uuid and totals the actions below read.
     */
    private ReservationAdapter reservationAdapter;
    /**
     * Shown while a submit is in progress; onDestroy dismisses it and drops the reference.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected Presenter createPresenter() {
        // Goes through newPresenter, so every cast to ShopCartPresenter in this class depends on
        // newPresenter returning that type.
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reservation;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        reservationSwiperefresh.setColorSchemeResources(R.color.colorPrimary);
        reservationAdapter = new ReservationAdapter(getActivity(), this);
        reservationExpandablelistview.setAdapter(reservationAdapter);
        // Pull-to-refresh is enabled only while the scroll view is at the very top (scrollY == 0),
        // so a downward drag on scrolled content scrolls the list instead of starting a reload.
        reservationScrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The listener can still fire after unbind has nulled the field.
                if (reservationSwiperefresh != null) {
                    reservationSwiperefresh.setEnabled(reservationScrollview.getScrollY() == 0);
                }
            }
        });
        // A pull gesture reloads the whole cart, and the spinner stops in hideLoading or
        // showShopCart.
        reservationSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ShopCartPresenter) presenter).loadCart();
            }
        });
        loadingDialog = DialogUtils.createLoadingDialog(getActivity(), getString(R.string.submiting));
        // On the "tab.refresh" bus message, a logged-out user gets the list cleared locally and
        // the empty image shown, with no presenter call; a logged-in user is left unchanged here.
        RxBus.subscribe(this, String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (s.equals("tab.refresh")) {
                    if (!UserManager.getInstance().isLogin()) {
                        reservationAdapter.clearData();
                        reservationRl.setVisibility(View.GONE);
                        reservationNoOrder.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @OnClick({R.id.reservation_allcheck, R.id.reservation_allcheck_tv, R.id.reservation_delete, R.id.reservation_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reservation_allcheck:
                // A CheckBox toggles itself before the click reaches onClick, so isChecked already
                // holds the new value to apply to every row.
                reservationAdapter.setAllChecked(reservationAllcheck.isChecked());
                break;
            case R.id.reservation_allcheck_tv:
                // A tap on the label does not toggle the box, so it is flipped by hand first and
                // then applied to the adapter.
                reservationAllcheck.setChecked(!reservationAllcheck.isChecked());
                reservationAdapter.setAllChecked(reservationAllcheck.isChecked());
                break;
            case R.id.reservation_delete:
                Analytics.onEvent(getActivity(), "OrderListDelete", "预约清单-删除");
                // With no groups there is nothing to delete, so the user only gets a toast.
                if (reservationAdapter.getGroupCount() == 0) {
                    ToastUtils.show(getActivity(), getString(R.string.no_goods_del));
                    return;
                }
                ((ShopCartPresenter) presenter).deleteCartItem(reservationAdapter.getChangeBean().getUuid());
                reservationAdapter.removeChecked();
                break;
            case R.id.reservation_confirm:
                Analytics.onEvent(getActivity(), "OrderListConfirmOrder", "预约清单-确认预约");
                //确认预约
                if (reservationAdapter.isNoneChecked()) {
                    ToastUtils.show(getActivity(), getString(R.string.no_goods_reservation));
                    return;
                }
                ((ShopCartPresenter) presenter).queryCartItems(reservationAdapter.getChangeBean().getUuid());
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The first time the page becomes visible to a logged-in user it loads the cart and clears
        // isFirstLoad, which lets onResume reload on later resumes.
        if (isVisibleToUser && UserManager.getInstance().isLogin()) {
            ((ShopCartPresenter) presenter).loadCart();
            isFirstLoad = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until the first load has been done in setUserVisibleHint, so the first
        // appearance does not load twice.
        if (!isFirstLoad && UserManager.getInstance().isLogin()) {
            ((ShopCartPresenter) presenter).loadCart();
        }
    }

    @Override
    public void showLoading() {
        // The presenter's loading state is shown with the swipe spinner.
        reservationSwiperefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading(String msg) {
        reservationSwiperefresh.setRefreshing(false);
    }

    @Override
    public void showShopCart(List<ShopCartBean> data) {
        reservationSwiperefresh.setRefreshing(false);
        // A null or empty list shows the empty image and leaves the adapter's data as it was.
        if (data == null || data.size() == 0) {
            reservationRl.setVisibility(View.GONE);
            reservationNoOrder.setVisibility(View.VISIBLE);
            return;
        }
        reservationRl.setVisibility(View.VISIBLE);
        reservationNoOrder.setVisibility(View.GONE);
        // The data is set before calculateTotal, so the totals are computed over the new groups.
        reservationAdapter.setData(data);
        reservationAdapter.calculateTotal();
        // Every group is expanded, with animation; index i matches the group order given to
        // setData.
        for (int i = 0; i < data.size(); i++) {
            reservationExpandablelistview.expandGroup(i, true);
        }
        // Keeps the select-all box in step with the check state the adapter loaded.
        reservationAllcheck.setChecked(reservationAdapter.isAllChecked());
        reservationExpandablelistview.scrollTo(0, 0);
    }

    /**
     * The factory that createPresenter calls; a subclass can override it, but must still return a
     * ShopCartPresenter.
     */
    protected ShopCartPresenter newPresenter() {
        return new ShopCartPresenter();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(getActivity(), message);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(getActivity(), message);
    }

    @Override
    public void showEmptyState() {
        // Shown only when the adapter has no groups, so an existing list stays on screen.
        if (reservationAdapter.getGroupCount() == 0) {
            reservationRl.setVisibility(View.GONE);
            reservationNoOrder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSubmitDialog() {
        // Guarded so that repeated submit callbacks do not show the dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissSubmitDialog(String message) {
        // Dismissed whatever the message is.
        loadingDialog.dismiss();
    }

    @Override
    public void confirmReservation(ArrayList<ShopCartBean> selectList) {
        // isDeduction becomes true if any item is a deduction item; isAllRebate stays true only if
        // every item is a rebate item; isHasRebate and isHasNoRebate record whether each kind
        // appears at all.
        boolean isDeduction = false;
        boolean isAllRebate = true, isHasRebate = false, isHasNoRebate = false;
        for (ShopCartBean shopCartBean : selectList) {
            // Per shop: once a deduction item is found, that shop's displayRebate stays false, but
            // later items still add to the amount and to the rebate flags.
            boolean isDeductionOne = false;
            for (ShopCartBean.ShoppingCartListBean shoppingCartBean : shopCartBean.getShoppingCartList()) {
                //只要商品中有一件没有返点，那么所有商品都不返点
                if (shoppingCartBean.isIsrebate()) isHasRebate = true;
                else {
                    isAllRebate = false;
                    isHasNoRebate = true;
                }
                // Adds price × quantity to whatever amount the shop already holds, e.g. price 12.5
                // and quantity 2 add 25.0.
                shopCartBean.setShopProductAmount(shopCartBean.getShopProductAmount() + shoppingCartBean.getPrice() * shoppingCartBean.getQuantity());
                // Placed after the amount update, so items after a deduction item are still summed
                // but cannot change displayRebate.
                if (isDeductionOne) continue;
                // Trace for items [rebate, deduction, rebate]: true, then false and locked, so the
                // result is false; for [no rebate, rebate] it is false then true, so the last item
                // before any deduction item decides.
                if (shoppingCartBean.isdeduction()) {
                    shopCartBean.setDisplayRebate(false);
                    isDeductionOne = true;
                    isDeduction = true;
                } else if (shoppingCartBean.isIsrebate()) shopCartBean.setDisplayRebate(true);
                else shopCartBean.setDisplayRebate(false);
            }
        }
        //同时有返点和不返点的商品时显示返点提示
        boolean isRebateDialogHint = isHasRebate && isHasNoRebate ? true : (selectList.size() > 1 ? false : false);
        loadingDialog.dismiss();
        // The price and deduction passed on come from the adapter's change bean, not from the
        // per-shop amounts summed above.
        ShopCartChangeBean shopCartChangeBean = reservationAdapter.getChangeBean();
        Bundle bundle = new Bundle();
        bundle.putDouble("price", shopCartChangeBean.getChoseTotalPrice());
        bundle.putDouble("deduction", shopCartChangeBean.getSelectDeduction());
        bundle.putBoolean("isDeduction", isDeduction);
        bundle.putBoolean("isRebate", isAllRebate);
        bundle.putBoolean("isRebateDialogHint", isRebateDialogHint);
        bundle.putString("uuid", shopCartChangeBean.getUuid());
        // The selected groups, carrying the updated amounts and displayRebate flags, are passed as
        // a Serializable ArrayList.
        bundle.putSerializable("shopCarData", selectList);
        openActivity(ConfirmReservationActivity.class, bundle);
    }

    @Override
    public void onShopCartChanged(ShopCartChangeBean shopCartChangeBean) {
        // The "xx" placeholder in count_total is replaced by the chosen count, e.g. 3 gives the
        // string with "3" in that place.
        reservationProductTotal.setText(getString(R.string.count_total).replace("xx", shopCartChangeBean.getChoseCount() + ""));
        // The price gets two decimals in the default locale, e.g. 25.0 becomes "25.00".
        reservationPriceTotal.setText(getString(R.string.price_total) + String.format("%.2f", shopCartChangeBean.getChoseTotalPrice()));
        // Keeps the select-all box true only while the adapter reports every row as checked.
        reservationAllcheck.setChecked(reservationAdapter.isAllChecked());
    }

    @Override
    public void onShopCartItemChanged(ShopCartBean.ShoppingCartListBean item) {
        ((ShopCartPresenter) presenter).updateQuantity(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is null if onDestroy has already cleared it; it is dismissed so it does not
        // outlive the fragment.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
