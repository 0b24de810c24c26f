/*
 * Shows the reservation cart as an expandable list of shop groups with item rows, backed by
 * ReservationAdapter and ShopCartPresenter. initView sets up pull-to-refresh, loads the cart and
 * listens for a "close.reservation" bus message. The presenter answers through showCart,
 * showEmpty, onLoadError and the submit-loading callbacks. The adapter reports selection changes
 * through onShopCartChanged and quantity edits through onShopCartItemChanged, which the presenter
 * saves. Confirming queries the selected items by the adapter's uuid, and onConfirmOrder derives
 * rebate and deduction flags from the result before opening ConfirmReservationActivity.
 */
package com.evtania.linlin.ui.activity;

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
import com.evtania.linlin.contract.ReservationContract;
import com.evtania.linlin.presenter2.ShopCartPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.adapter.ReservationAdapter;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.ELVInScrollView;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ReservationActivity extends BaseActivity2
        implements ReservationContract.ShopCartView, ShopCartListener {

    @BindView(R.id.reservation_swiperefresh)
    SwipeRefreshLayout reservationSwiperefresh;
    @BindView(R.id.reservation_allcheck)
    CheckBox reservationAllcheck;
    @BindView(R.id.reservation_allcheck_tv)
    TextView reservationAllcheckTv;
    @BindView(R.id.reservation_delete)
    TextView reservationDelete;
    @BindView(R.id.reservation_no_order)
    ImageView reservationNoOrder;
    @BindView(R.id.reservation_expandablelistview)
    ELVInScrollView reservationExpandablelistview;
    @BindView(R.id.reservation_product_total)
    TextView reservationProductTotal;
    @BindView(R.id.reservation_price_total)
    TextView reservationPriceTotal;
    @BindView(R.id.reservation_confirm)
    TextView reservationConfirm;
    @BindView(R.id.reservation_scrollview)
    ScrollView reservationScrollview;
    @BindView(R.id.reservation_rl)
    RelativeLayout reservationRl;

    /**
     * The adapter holds the cart data and the selection state, and its change bean supplies the
     * uuid, counts and totals used by confirm and delete.
     */
    private ReservationAdapter adapter;
    private LoadingDialog loadingDialog;


    @Override
    public Presenter providePresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reservation;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitleRes(R.string.title_reservation, true);
        reservationSwiperefresh.setColorSchemeResources(R.color.colorPrimary);
        // This activity is passed in as the ShopCartListener, so changes in the adapter call back
        // into onShopCartChanged and onShopCartItemChanged.
        adapter = new ReservationAdapter(this.getActivity(), this);
        reservationExpandablelistview.setAdapter(adapter);
        // The list sits inside a scroll view, so swipe-to-refresh is enabled only at scroll
        // position 0. Otherwise a swipe meant to scroll back up through the content would start a
        // refresh.
        reservationScrollview.getViewTreeObserver()
                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        if (reservationSwiperefresh != null)
                            reservationSwiperefresh.setEnabled(reservationScrollview.getScrollY() == 0);
                    }
                });

        reservationSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ShopCartPresenter) presenter).loadCart();
            }
        });
        // Created before the first load, because showSubmitLoading and hideSubmitLoading use it
        // without null checks.
        loadingDialog = DialogUtils.createLoadingDialog(getActivity(), getString(R.string.submiting));

        RxBus.subscribe(this, String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (s.equals("close.reservation")) {
                    finish();
                }
            }
        });
        ((ShopCartPresenter) presenter).loadCart();
    }


    public ShopCartPresenter createPresenter() {
        return new ShopCartPresenter();
    }


    @OnClick({R.id.reservation_allcheck, R.id.reservation_allcheck_tv, R.id.reservation_delete, R.id.reservation_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reservation_allcheck:
                // The checkbox has already toggled by the time the click arrives, so its new state
                // is pushed to every item.
                adapter.setAllChecked(reservationAllcheck.isChecked());
                break;
            case R.id.reservation_allcheck_tv:
                // Tapping the label toggles the checkbox by hand, then applies the same state as a
                // direct tap on the box.
                reservationAllcheck.setChecked(!reservationAllcheck.isChecked());
                adapter.setAllChecked(reservationAllcheck.isChecked());
                break;
            case R.id.reservation_delete:
                Analytics.onEvent(
                        getActivity(),
                        "OrderListDelete",
                        "\u9884\u7ea6\u6e05\u5355-\u5220\u9664");
                // Only an empty list is refused here. Otherwise the delete request goes out with
                // the current uuid, and the checked rows are removed from the adapter straight
                // away without waiting for the presenter's answer.
                if (adapter.getGroupCount() == 0) {
                    ToastUtils.show(getActivity(), getString(R.string.no_goods_del));
                } else {
                    ((ShopCartPresenter) presenter).deleteCartItem(adapter.getChangeBean().getUuid());
                    adapter.removeChecked();
                }
                break;
            case R.id.reservation_confirm:
                Analytics.onEvent(
                        getActivity(),
                        "OrderListConfirmOrder",
                        "\u9884\u7ea6\u6e05\u5355-\u786e\u8ba4\u9884\u7ea6");

                // Confirm needs at least one checked item; the presenter replies through
                // onConfirmOrder.
                if (adapter.isNoneChecked()) {
                    ToastUtils.show(getActivity(), getString(R.string.no_goods_reservation));
                } else {
                    ((ShopCartPresenter) presenter).queryCartItems(adapter.getChangeBean().getUuid());
                }
                break;
        }
    }

    @Override
    public void showRefreshing() {
        reservationSwiperefresh.setRefreshing(true);
    }

    @Override
    public void onLoadError(String error) {
        reservationSwiperefresh.setRefreshing(false);
    }


    @Override
    public void showCart(List<ShopCartBean> data) {
        reservationSwiperefresh.setRefreshing(false);
        // A null list and an empty list are handled the same way: the empty image is shown and the
        // content is hidden.
        if (data == null || data.size() == 0) {
            reservationRl.setVisibility(View.GONE);
            reservationNoOrder.setVisibility(View.VISIBLE);

        } else {
            reservationRl.setVisibility(View.VISIBLE);
            reservationNoOrder.setVisibility(View.GONE);
            adapter.setData(data);
            // refreshChecked runs after setData so that the selection matches the new rows before
            // the select-all state is read below.
            adapter.refreshChecked();
            // Every group is expanded with animation, one group per shop entry in data.
            for (int i = 0; i < data.size(); i++) {
                reservationExpandablelistview.expandGroup(i, true);
            }
            reservationAllcheck.setChecked(adapter.isAllChecked());
            reservationExpandablelistview.scrollTo(0, 0);
        }
    }


    @Override
    public void showError(String error) {
        ToastUtils.show(getActivity(), error);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(getActivity(), message);
    }

    @Override
    public void showEmpty() {
        // The screen switches to the empty view only if the adapter holds no groups, so content
        // that is already loaded stays visible.
        if (adapter.getGroupCount() == 0) {
            reservationRl.setVisibility(View.GONE);
            reservationNoOrder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSubmitLoading() {
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void hideSubmitLoading(String message) {
        loadingDialog.dismiss();
    }


    @Override
    public void onConfirmOrder(ArrayList<ShopCartBean> goodsList) {
        // These flags cover all shops. bigHasDeposit is set by any rebate item and bigHasGoods by
        // any non-rebate item. bigHasDiditDeposit is set by any item with a deduction. bigIsRebate
        // stays true only if every item is a rebate item, which includes the case of no items at
        // all.
        boolean bigHasDeposit = false;
        boolean bigHasGoods = false;
        boolean bigHasDiditDeposit = false;
        boolean bigIsRebate = true;

        for (ShopCartBean shopCartBean : goodsList) {

            // Once a shop meets an item with a deduction, displayRebate is fixed to false and
            // later items skip this block. Until then, each item overwrites displayRebate with its
            // own rebate flag. For example, items [rebate, plain] with no deduction end with
            // displayRebate false.
            boolean shopHasDepositforAll = false;
            // Each item adds price × quantity onto the shop's existing amount; for example, price
            // 12.5 and quantity 2 add 25. The amount is not reset first, so it builds on whatever
            // value the bean already holds.
            for (ShopCartBean.ShoppingCartListBean shopCart : shopCartBean.getShoppingCartList()) {

                //是否有返利商品
                if (shopCart.isIsrebate()) {
                    bigHasDeposit = true;
                } else {
                    bigHasGoods = true;
                    bigIsRebate = false;
                }

                //商品总价
                shopCartBean.setShopProductAmount(shopCartBean.getShopProductAmount() + shopCart.getPrice() * shopCart.getQuantity());

                //是否有订金
                if (!shopHasDepositforAll) {
                    if (shopCart.isdeduction()) {
                        bigHasDiditDeposit = true;
                        shopCartBean.setDisplayRebate(false);
                        shopHasDepositforAll = true;
                    } else {
                        if (shopCart.isIsrebate()) {
                            shopCartBean.setDisplayRebate(true);
                        } else {
                            shopCartBean.setDisplayRebate(false);
                        }
                    }
                }
            }
        }

        boolean isRebateHaveHint = false;


        if (goodsList.size() > 1) {
            isRebateHaveHint = false;
        }

        // The hint is set only when the items mix rebate and non-rebate goods, for example one
        // rebate item in one shop and one plain item in another.
        if (bigHasDeposit && bigHasGoods) {
            isRebateHaveHint = true;
        }


        loadingDialog.dismiss();

        // The price and deduction totals come from the adapter's current selection, not from
        // goodsList.
        ShopCartChangeBean shopCartChangeBean = adapter.getChangeBean();
        Bundle bundle = new Bundle();
        bundle.putDouble("price", shopCartChangeBean.getChoseTotalPrice());
        bundle.putDouble("deduction", shopCartChangeBean.getSelectDeduction());
        bundle.putBoolean("isDeduction", bigHasDiditDeposit);
        bundle.putBoolean("isRebate", bigIsRebate);
        bundle.putBoolean("isRebateDialogHint", isRebateHaveHint);
        bundle.putString("uuid", shopCartChangeBean.getUuid());
        // goodsList is an ArrayList, so the bundle can carry it as a Serializable.
        bundle.putSerializable("shopCarData", goodsList);
        openActivity(ConfirmReservationActivity.class, bundle);
    }


    @Override
    public void onShopCartChanged(ShopCartChangeBean bean) {
        // The "xx" placeholder in the count_total string is replaced with the number of selected
        // items.
        reservationProductTotal.setText(getString(R.string.count_total).replace("xx", bean.getChoseCount() + ""));
        // The price always shows two decimals, so 12.5 becomes "12.50". String.format here uses
        // the default locale.
        reservationPriceTotal.setText(getString(R.string.price_total) + String.format("%.2f", bean.getChoseTotalPrice()));
        reservationAllcheck.setChecked(adapter.isAllChecked());
    }

    @Override
    public void onShopCartItemChanged(ShopCartBean.ShoppingCartListBean shoppingCart) {
        ((ShopCartPresenter) presenter).updateQuantity(shoppingCart);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and released on destroy so that an open dialog is not left
        // attached to the finished activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


}
