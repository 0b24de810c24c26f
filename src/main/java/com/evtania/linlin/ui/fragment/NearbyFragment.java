/*
 * Shows a paged list of nearby users and opens a user's home page when an entry is tapped.
 * Requests go through a NearbyPresenter: pull-to-refresh asks for page 1, load-more for the next
 * page. The presenter answers through onNearbyLoaded or onLoadError, which replace or extend the
 * list, or roll the page back, based on the page number of the stored request. A NearbyRequest
 * posted on RxBus replaces the locally built request and triggers a refresh, and later refreshes
 * keep reusing it.
 */
package com.evtania.linlin.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.request.NearbyRequest;
import com.evtania.linlin.bean.response.NearbyUserBean;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.NearbyContract;
import com.evtania.linlin.presenter2.NearbyPresenter;
import com.evtania.linlin.ui.activity.PersonHomeActivity;
import com.evtania.linlin.ui.adapter.NearbyAdapter;
import com.evtania.linlin.ui.base.BaseFragment2;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 附近的人列表
 */
public class NearbyFragment extends BaseFragment2 implements NearbyContract.NearbyListView {

    @BindView(R.id.nearby_list)
    LRecyclerView nearbyList;
    @BindView(R.id.nearby_emptyview)
    ImageView nearbyEmptyview;

    private NearbyRequest nearbyRequest;
    private NearbyAdapter nearbyAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private boolean requestReady; // 已收到外部传入的nearbyRequest

    @Override
    protected Presenter createPresenter() {
        // Goes through the overridable factory below; the listeners cast presenter to
        // NearbyPresenter, so whatever a subclass returns there must be one.
        return newNearbyPresenter();
    }

    protected NearbyPresenter newNearbyPresenter() {
        return new NearbyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Registers for NearbyRequest events before the list is set up; a received request is
        // stored and marked ready so refreshes stop building their own, and the list is refreshed
        // at once.
        RxBus.register(this, NearbyRequest.class, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onRequestReceived((NearbyRequest) o);
            }

            public void onRequestReceived(NearbyRequest request) throws Exception {
                nearbyRequest = request;
                requestReady = true;
                nearbyList.refresh();
            }
        });
        initList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 首次可见时刷新一次
        if (needRefresh && isVisibleToUser) {
            needRefresh = false;
            nearbyList.refresh();
        }
    }

    /**
     * 初始化附近用户列表
     */
    private void initList() {
        nearbyAdapter = new NearbyAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(nearbyAdapter);
        nearbyList.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.divider_common)
                .build();
        nearbyList.setHasFixedSize(true);
        nearbyList.addItemDecoration(divider);
        nearbyList.setRefreshProgressStyle(24);
        nearbyList.setArrowImageView(R.drawable.ic_arrow_refresh);
        nearbyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        nearbyList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without an external request, each refresh builds a new request. Either request is
                // for the logged-in user and starts again at page 1, so a refresh replaces the list.
                if (!requestReady) {
                    nearbyRequest = new NearbyRequest();
                }
                nearbyRequest.setUserId(UserManager.getInstance().getUserInfo().getCustomerId());
                nearbyRequest.setPageNo(1);
                ((NearbyPresenter) presenter).searchNearby(nearbyRequest);
            }
        });
        nearbyList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page on the stored request in place; it expects nearbyRequest to be
                // set by an earlier refresh or a received request.
                nearbyRequest.setPageNo(nearbyRequest.getPageNo() + 1);
                ((NearbyPresenter) presenter).searchNearby(nearbyRequest);
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Logs an analytics event, then passes the tapped user's customerId under the key
                // "customerId"; position indexes the adapter's data list directly.
                Analytics.onEvent(getActivity(), "NearbyUser", "\u9644\u8fd1-\u7528\u6237");
                Bundle bundle = new Bundle();
                bundle.putString("customerId", ((NearbyUserBean) nearbyAdapter.getDataList().get(position)).getCustomerId());
                openActivity(PersonHomeActivity.class, bundle);
            }
        });
    }

    @Override
    public void onLoadError(String message) {
        ToastUtils.show(getActivity(), message);
        nearbyList.refreshComplete(nearbyRequest.getPageSize());
        if (nearbyRequest.getPageNo() == 1) {
            nearbyList.setEmptyView(nearbyEmptyview);
        } else {
            nearbyRequest.setPageNo(nearbyRequest.getPageNo() - 1);
        }
    }

    @Override
    public void onNearbyLoaded(List<NearbyUserBean> nearbyUsers) {
        nearbyList.refreshComplete(nearbyRequest.getPageSize());
        if (nearbyRequest.getPageNo() == 1) {
            nearbyAdapter.setDataList(nearbyUsers);
        } else {
            nearbyAdapter.addAll(nearbyUsers);
        }
    }
}
