/*
 * Second screen of a quick-register flow: it takes the request object passed in by the launching
 * intent, lets the user build a cart of products found by keyword search or by barcode scan, and
 * forwards the request with those products to the next step. Each edit of the key field asks the
 * CashierPresenter for matching products, which come back through showSearchResult. The cart is
 * the data list of addedProductAdapter, and that list is handed to the presenter on every add,
 * select-all or toggle. Each such change is followed by calculateTotal, whose result reaches
 * updateTotal to refresh the bottom bar and store the total for the later check in
 * onAmountChecked.
 */
package com.evtania.linlin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.request.QucikRegisterRequest;
import com.evtania.linlin.bean.response.ProductSearchBean;
import com.evtania.linlin.contract.QuickRegisterContract;
import com.evtania.linlin.presenter2.CashierPresenter;
import com.evtania.linlin.ui.adapter.AddProductAdapter;
import com.evtania.linlin.ui.adapter.SearchProductAdapter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.KeyboardUtils;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.functions.Consumer;

public class QuickRegisterTwoActivity extends BaseActivity2 implements TextWatcher, QuickRegisterContract.View2 {
    /**
     * Despite its name, holds the latest selected total written by updateTotal; onAmountChecked
     * compares it with the limit it receives.
     */
    private Double maxAmount;
    @BindView(R.id.quickregistertow_cancle)
    TextView quickregistertowCancle;
    @BindView(R.id.quickregistertow_key)
    EditText quickregistertowKey;
    @BindView(R.id.quickregistertow_search_result)
    FrameLayout quickregistertowSearchResult;
    @BindView(R.id.quickregistertow_listview)
    ListView quickregistertowListview;
    @BindView(R.id.quickregistertow_search_null)
    TextView quickregistertowSearchNull;
    @BindView(R.id.quickregistertow_null)
    LinearLayout quickregistertowNull;
    @BindView(R.id.quickregistertow_allcheck)
    CheckBox quickregistertowAllcheck;
    @BindView(R.id.quickregistertow_allcheck_tv)
    TextView quickregistertowAllcheckTv;
    @BindView(R.id.quickregistertow_price_total)
    TextView quickregistertowPriceTotal;
    @BindView(R.id.quickregistertow_product_total)
    TextView quickregistertowProductTotal;
    @BindView(R.id.quickregistertow_next)
    TextView quickregistertowNext;
    @BindView(R.id.quickregistertow_bottom)
    RelativeLayout quickregistertowBottom;
    @BindView(R.id.quickregistertow_recyclerview)
    LRecyclerView quickregistertowRecyclerview;
    @BindView(R.id.quickregistertow_content)
    RelativeLayout quickregistertowContent;
    /**
     * Backs the search result list; its getResults list is what item positions in onItemClick
     * index into.
     */
    private SearchProductAdapter searchAdapter;
    /**
     * Its data list is the cart itself; every presenter call below is given this same list.
     */
    private AddProductAdapter addedProductAdapter;
    private LRecyclerViewAdapter recyclerAdapter;
    /**
     * Read from the launching intent under the key "request"; onAmountChecked fills in its
     * products and passes it on to QuickRegisterThreeActivity.
     */
    private QucikRegisterRequest request;
    /**
     * Created once in init; showLoading shows it, and showError and onAmountChecked dismiss it.
     */
    private LoadingDialog waitingDialog;

    @Override
    public Presenter createPresenter() {
        // The presenter is always a CashierPresenter, which every cast of presenter in this class
        // depends on.
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quickregistertwo;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initTitleBar(R.string.quick_register, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideKeyboard(getContext(), quickregistertowKey);
                finish();
            }
        });
        setRightIcon(R.drawable.ic_scan_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The scan screen is told which flow it serves; the product it returns is handled
                // in onActivityResult.
                bundle.putString("scan.type", "scan.quickregister");
                openActivityForResult(ScanQrCodeActivity.class, bundle, 17);
            }
        });
        // The launching intent must carry extras with a serializable "request"; without extras
        // getExtras returns null and this line throws.
        request = (QucikRegisterRequest) getIntent().getExtras().getSerializable("request");
        // From here on, every change to the key field, including the clearing done by hideSearch,
        // runs afterTextChanged.
        quickregistertowKey.addTextChangedListener(this);

        //init searchProductAdapter
        searchAdapter = new SearchProductAdapter(QuickRegisterTwoActivity.this, null);
        quickregistertowListview.setAdapter(searchAdapter);

        //init addedProductAdapter
        initRecyclerView();
        // Any String posted on the RxBus equal to "quickregister.close" finishes this screen;
        // other strings are ignored.
        RxBus.subscribe(this, String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (s.equals("quickregister.close")) {
                    finish();
                }
            }
        });
        waitingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.waiting));
    }

    private void initRecyclerView() {
        // The adapter gets the presenter so its rows can call it directly.
        addedProductAdapter = new AddProductAdapter(getActivity(), (CashierPresenter) presenter);

        recyclerAdapter = new LRecyclerViewAdapter(addedProductAdapter);
        quickregistertowRecyclerview.setAdapter(recyclerAdapter);
        //禁用下拉刷新功能
        quickregistertowRecyclerview.setPullRefreshEnabled(false);
        //禁用自动加载更多功能
        quickregistertowRecyclerview.setLoadMoreEnabled(false);
        quickregistertowRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration decoration = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.divider_search_product)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.graylight)
                .build();
        quickregistertowRecyclerview.setHasFixedSize(true);
        quickregistertowRecyclerview.addItemDecoration(decoration);
        // Tapping a cart row flips its selected flag, redraws only that row and recomputes the
        // totals from the whole list.
        addedProductAdapter.setOnItemClickListener(new AddProductAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                ProductSearchBean.RecordsBean recordsBean = (ProductSearchBean.RecordsBean) addedProductAdapter.getDataList().get(position);
                recordsBean.setSelected(!recordsBean.isSelected());
                addedProductAdapter.notifyItemChanged(position);
                ((CashierPresenter) presenter).calculateTotal(addedProductAdapter.getDataList());
            }
        });
    }

    public CashierPresenter newPresenter() {
        return new CashierPresenter();
    }

    @OnClick({R.id.quickregistertow_cancle, R.id.quickregistertow_key, R.id.quickregistertow_allcheck,
            R.id.quickregistertow_allcheck_tv, R.id.quickregistertow_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quickregistertow_cancle:
                hideSearch();
                break;
            // Tapping the key field reveals the cancel button; cancel then closes the search
            // through hideSearch.
            case R.id.quickregistertow_key:
                quickregistertowCancle.setVisibility(View.VISIBLE);
                break;
            case R.id.quickregistertow_allcheck:
                toggleSelectAll();
                break;
            // The label has no checked state of its own, so it flips the checkbox first and then
            // takes the same path as a tap on the checkbox, which reads the new state.
            case R.id.quickregistertow_allcheck_tv:
                quickregistertowAllcheck.setChecked(!quickregistertowAllcheck.isChecked());
                toggleSelectAll();
                break;
            case R.id.quickregistertow_next://下一步
                // Open swipe menus on cart rows are closed before the presenter loads the balance.
                addedProductAdapter.closeAllSwipeMenus();
                ((CashierPresenter) presenter).loadBalance();
                break;
            default:
                break;
        }
    }

    @OnItemClick(R.id.quickregistertow_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // After the first product is added, the content panel replaces the empty-cart placeholder.
        if (quickregistertowContent.getVisibility() == View.GONE) {
            quickregistertowContent.setVisibility(View.VISIBLE);
            quickregistertowNull.setVisibility(View.GONE);
        }
        ((CashierPresenter) presenter).addToCart(addedProductAdapter.getDataList(), (ProductSearchBean.RecordsBean) searchAdapter.getResults().get(position));
        ((CashierPresenter) presenter).calculateTotal(addedProductAdapter.getDataList());
        // Clearing the text here fires afterTextChanged with an empty key, which also empties the
        // search adapter.
        hideSearch();
    }

    /**
     * 全选或撤销全选
     */
    private void toggleSelectAll() {
        ((CashierPresenter) presenter).selectAllProducts(addedProductAdapter.getDataList(), quickregistertowAllcheck.isChecked());
        // The whole list is redrawn because select-all may change every row.
        addedProductAdapter.notifyDataSetChanged();
        ((CashierPresenter) presenter).calculateTotal(addedProductAdapter.getDataList());
    }

    private void hideSearch() {
        KeyboardUtils.hideKeyboard(this, quickregistertowKey);
        quickregistertowCancle.setVisibility(View.GONE);
        quickregistertowSearchResult.setVisibility(View.GONE);
        // Done last: setText("") triggers afterTextChanged, which clears the search adapter and
        // hides the result panel again.
        quickregistertowKey.setText("");
    }


    private void showSearchEmpty(boolean show) {
        // Exactly one of the empty message and the result list is visible at a time.
        quickregistertowSearchNull.setVisibility(show ? View.VISIBLE : View.GONE);
        quickregistertowListview.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void hideSearchResult() {
        quickregistertowSearchResult.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 搜索框输入和清除
     * @param etSearch 输入框内容
     */
    @Override
    public void afterTextChanged(Editable etSearch) {
        // Trimmed, so a key of only spaces counts as empty; for example "  tea " searches for
        // "tea", with the arguments 1 and 5 passed along unchanged.
        String key = etSearch.toString().trim();
        if (key.length() > 0) {
            ((CashierPresenter) presenter).searchProducts(key, 1, 5);
        } else {
            searchAdapter.clear();
            hideSearchResult();
        }
    }

    @Override
    public void onSearchCleared() {

    }

    //--------QuickRegisterContract.View2 functions----------
    @Override
    public void showMessage(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showSearchResult(ProductSearchBean result) {
        // The result panel opens even for an empty result; null or empty records show the empty
        // message instead of the list.
        quickregistertowSearchResult.setVisibility(View.VISIBLE);
        if (result.getRecords() != null && result.getRecords().size() > 0) {
            showSearchEmpty(false);
            searchAdapter.setData(result.getRecords());
        } else {
            searchAdapter.clear();
            showSearchEmpty(true);
        }
    }

    @Override
    public void updateProductSelection(boolean add, ProductSearchBean.RecordsBean product, int index) {
        // With add true the product is appended to the cart; otherwise only the row at index is
        // redrawn.
        if (add) {
            addedProductAdapter.add(product);
        } else {
            addedProductAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void updateTotal(double total, String quantity, boolean isAllChecked) {
        // Stored so that onAmountChecked can compare it after the balance is loaded.
        maxAmount = total;
        // The visibility follows the cart size and ignores selection, so a cart with nothing
        // selected still shows the content panel.
        if (addedProductAdapter.getDataList().size() == 0) {
            quickregistertowContent.setVisibility(View.GONE);
            quickregistertowNull.setVisibility(View.VISIBLE);
        } else {
            quickregistertowContent.setVisibility(View.VISIBLE);
            quickregistertowNull.setVisibility(View.GONE);
        }
        quickregistertowAllcheck.setChecked(isAllChecked);
        // Next is enabled only for a positive total; a zero total also unchecks select-all, even
        // when isAllChecked is true, for example when every item selected is priced at 0.
        if (total > 0) {
            quickregistertowNext.setEnabled(true);
            quickregistertowNext.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            quickregistertowAllcheck.setChecked(false);
            quickregistertowNext.setEnabled(false);
            quickregistertowNext.setBackgroundColor(getResources().getColor(R.color.gray));
        }
        // The total is shown with two decimals, so 12.5 appears as "12.50"; the count text
        // replaces "xx" in its string resource with quantity.
        quickregistertowPriceTotal.setText(getString(R.string.price_total) + String.format("%.2f", total));
        quickregistertowProductTotal.setText(getString(R.string.count_total).replace("xx", quantity));
    }

    @Override
    public void showLoading() {
        // Checked first so repeated loading calls do not show the dialog twice.
        if (!waitingDialog.isShowing()) {
            waitingDialog.show();
        }
    }

    @Override
    public void showError(String message) {
        waitingDialog.dismiss();
        ToastUtils.show(this, message);
    }

    /**
     * 所选商品总金额是否大于最大金额
     */
    @Override
    public void onAmountChecked(Double maxAmount) {
        waitingDialog.dismiss();
        // The parameter shadows the field: this.maxAmount is the selected total and maxAmount is
        // the limit; with a total of 120 and a limit of 100 the toast replaces "xx" with "100.0",
        // while a total equal to the limit passes.
        if (this.maxAmount > maxAmount) {//所选商品总金额大于最大金额
            ToastUtils.show(this, getString(R.string.quickregister_maxamount).replace("xx", "" + maxAmount));
        } else {
            // The cart is turned into request products only once the limit check passes, and the
            // request is then sent on under "request".
            request.setProducts(((CashierPresenter) presenter).buildRegisterProducts(addedProductAdapter.getDataList()));
            Bundle bundle = new Bundle();
            bundle.putSerializable("request", request);
            openActivity(QuickRegisterThreeActivity.class, bundle);
        }
    }

    /**
     * 扫描商品条码返回信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // The result code, not the request code, is checked against 17; the scanned product is
            // read from the "product" extra and added like a search hit, and the totals are then
            // recomputed.
            if (resultCode == 17) {
                ProductSearchBean.RecordsBean bean = (ProductSearchBean.RecordsBean) data.getExtras().getSerializable("product");
                ((CashierPresenter) presenter).addToCart(addedProductAdapter.getDataList(),bean);
                ((CashierPresenter) presenter).calculateTotal(addedProductAdapter.getDataList());
            }
        }
    }
}
