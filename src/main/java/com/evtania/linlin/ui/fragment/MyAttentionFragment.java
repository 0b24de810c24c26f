/*
 * Shows the logged-in customer's follow list in a recycler list with an index side bar, as either
 * followed users or followed shops depending on the "type" argument. The presenter's
 * loadFollowList fills the list through the view callbacks onLoadSuccess, onEmpty and onError,
 * which switch between the list and an empty image. A load starts from initViews for "user", from
 * the first visible hint for "store", and again whenever a "refresh.attention" string arrives on
 * RxBus. setUserVisibleHint must read type from the arguments before the click, side bar and
 * empty-view code run, since they call type.equals.
 */
package com.evtania.linlin.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.FollowBean;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.AttentionContract;
import com.evtania.linlin.presenter2.AddressPresenter;
import com.evtania.linlin.ui.activity.PersonHomeActivity;
import com.evtania.linlin.ui.activity.ShopDetailActivity;
import com.evtania.linlin.ui.activity.StoreDetailActivity;
import com.evtania.linlin.ui.adapter.MyAttentionAdapter;
import com.evtania.linlin.ui.base.BaseFragment2;
import com.evtania.linlin.ui.status.StatusView;
import com.evtania.linlin.ui.widgets.WaveSideBar;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MyAttentionFragment extends BaseFragment2 implements AttentionContract.AttentionView {
    @BindView(R.id.myattention_recyclerview)
    LRecyclerView myattentionRecyclerview;
    @BindView(R.id.myattention_null)
    ImageView myattentionNull;
    @BindView(R.id.myattention_slidebar)
    WaveSideBar myattentionSlidebar;
    @BindView(R.id.myattention_content)
    RelativeLayout myattentionContent;

    private StatusView statusHelper;
    private MyAttentionAdapter attentionAdapter;
    /**
     * Wraps attentionAdapter and is what the recycler view holds; click positions come from this
     * wrapper.
     */
    private LRecyclerViewAdapter adapter;
    /**
     * Read lazily from the "type" argument. "user" selects followed users, and any other value is
     * treated as shops for clicks and the empty image, but a load on visibility only happens for
     * "store".
     */
    private String type;

    @Override
    protected Presenter createPresenter() {
        // Delegates to newPresenter, so overriding that method changes the presenter; the casts in
        // this class require it to stay an AddressPresenter.
        return newPresenter();
    }

    protected AddressPresenter newPresenter() {
        return new AddressPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myattention;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        statusHelper = StatusView.create(myattentionContent, null);
        attentionAdapter = new MyAttentionAdapter(getActivity());

        adapter = new LRecyclerViewAdapter(attentionAdapter);
        // 设置数据适配器
        myattentionRecyclerview.setAdapter(adapter);
        // 禁用下拉刷新功能
        myattentionRecyclerview.setPullRefreshEnabled(false);
        // 禁用上拉加载更多功能
        myattentionRecyclerview.setLoadMoreEnabled(false);
        // 设置线性布局管理器
        myattentionRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.divider_common)
                .build();

        myattentionRecyclerview.setHasFixedSize(true);
        myattentionRecyclerview.addItemDecoration(divider);
        // 设置列表点击
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The wrapper's position is used unchanged as the index into attentionAdapter's
                // data.
                FollowBean.UsersBean bean = (FollowBean.UsersBean) attentionAdapter.getData().get(position);
                if (type.equals("user")) {
                    Analytics.event(getActivity(), "AttentionUser", "关注-用户");
                    Bundle bundle = new Bundle();
                    bundle.putString("customerId", bean.getId() + "");
                    openActivity(PersonHomeActivity.class, bundle);
                } else {
                    Analytics.event(getActivity(), "AttentionShop", "关注-店铺");

                    // shopType 0 opens ShopDetailActivity with the id as the string "shopId". Any
                    // other shopType opens StoreDetailActivity with the same id as the int
                    // "shopCode" plus the name; for example, id 42 with shopType 1 gives shopCode
                    // 42.
                    if ((bean.getShopType() == 0)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("shopId", bean.getId() + "");
                        openActivity(ShopDetailActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("shopCode", bean.getId());
                        bundle.putString("shopName", bean.getName());
                        openActivity(StoreDetailActivity.class, bundle);
                    }
                }
            }
        });
        myattentionSlidebar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Finds the first item whose index equals the touched one and scrolls it to the
                // top at position i + 1, so data index 0 maps to layout position 1. With no match,
                // or no data, the list stays where it is.
                List<FollowBean.UsersBean> data = attentionAdapter.getData();
                if (data == null || data.size() == 0) return;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getIndex().equals(index)) {
                        ((LinearLayoutManager) myattentionRecyclerview.getLayoutManager()).scrollToPositionWithOffset(i + 1, 0);
                        return;
                    }
                }
            }
        });

        // Receives every String posted on the bus; only "refresh.attention" reloads the list,
        // using the current type.
        RxBus.subscribe(this, String.class, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleEvent((String) o);
            }

            public void handleEvent(String event) throws Exception {
                if (event.equals("refresh.attention")) {
                    ((AddressPresenter) presenter).loadFollowList(UserManager.getInstance().getLoginUser().getCustomerId(), type);
                }
            }
        });

        // Only the user list loads here, and only if setUserVisibleHint has already set type; the
        // store list waits until the fragment becomes visible.
        if (type != null && type.equals("user")) {
            ((AddressPresenter) presenter).loadFollowList(UserManager.getInstance().getLoginUser().getCustomerId(), type);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getArguments must carry "type"; it is read once and then kept.
        if (type == null) {
            type = getArguments().getString("type");
        }
        // isFirstLoad is cleared only for "store", so the store list loads on the first visible
        // hint and not again from here.
        if (isFirstLoad && isVisibleToUser) {
            if (type.equals("store")) {
                isFirstLoad = false;
                ((AddressPresenter) presenter).loadFollowList(UserManager.getInstance().getLoginUser().getCustomerId(), type);
            }
        }
    }

    @Override
    public void onEmpty() {
        // An empty result keeps items that are already shown; the empty status appears only when
        // the adapter holds nothing.
        if (attentionAdapter.getData().size() == 0)
            statusHelper.showEmpty();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(getActivity(), msg);
        statusHelper.hideLoading();
        // Switches to the empty image even when the adapter still holds earlier data.
        showEmptyView();
    }

    @Override
    public void onLoadSuccess(List<FollowBean.UsersBean> data) {
        statusHelper.hideLoading();
        // A null list counts as empty. A non-null list, even of size zero, replaces the adapter
        // data and shows the list.
        if (data == null) {
            showEmptyView();
        } else {
            attentionAdapter.setData(data);
            showListView();
        }
    }

    private void showEmptyView() {
        myattentionRecyclerview.setVisibility(View.GONE);
        myattentionSlidebar.setVisibility(View.GONE);
        myattentionNull.setVisibility(View.VISIBLE);
        // Uses the no-user image for "user" and the no-shop image for any other type.
        myattentionNull.setImageResource(type.equals("user") ? R.drawable.ic_attention_no_user : R.drawable.ic_attention_no_shop);
    }

    private void showListView() {
        myattentionRecyclerview.setVisibility(View.VISIBLE);
        myattentionSlidebar.setVisibility(View.VISIBLE);
        myattentionNull.setVisibility(View.GONE);
    }
}
