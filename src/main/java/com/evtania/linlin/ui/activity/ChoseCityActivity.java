/*
 * Shows the city list for the user to choose from, with the located city at the top. A tap on a
 * list row or on the located-city text posts that CityBean on RxBus and closes the page, so the
 * choice reaches subscribers rather than coming back as an activity result. The side bar scrolls
 * the list to the first city whose name word starts with the touched letter. A StatusView over the
 * content shows loading and error states, and tapping its view asks the presenter to load the
 * cities again.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.CityBean;
import com.evtania.linlin.contract.ChoseCityContract;
import com.evtania.linlin.presenter2.DetailPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.adapter.ChoseCityAdapter;
import com.evtania.linlin.ui.status.StatusView;
import com.evtania.linlin.ui.status.StatusViewCallback;
import com.evtania.linlin.ui.widgets.WaveSideBar;
import com.evtania.linlin.util.RxBus;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

/**
 * 类描述: 选择城市页面
 */

public class ChoseCityActivity extends BaseActivity2 implements
        ChoseCityContract.ChoseCityView {

    @BindView(R.id.chosecity_locationcity)
    TextView chosecityLocationcity;
    @BindView(R.id.chosecity_recyclerview)
    LRecyclerView chosecityRecyclerview;
    @BindView(R.id.chosecity_slidebar)
    WaveSideBar chosecitySlidebar;
    @BindView(R.id.chosecity_content)
    RelativeLayout chosecityContent;

    /**
     * Null until showLocatedCity runs, and while it is null a tap on the located-city text does
     * nothing.
     */
    private CityBean selectedCity;//定位到的城市
    private ChoseCityAdapter cityAdapter;
    private LRecyclerViewAdapter headerAdapter;
    /**
     * Covers chosecityContent during loading and on error, and its custom view also works as a
     * retry button.
     */
    private StatusView progressDialog;

    @Override
    public Presenter createPresenter() {
        return createCityPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chosecity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.chosecity, true);
        progressDialog = StatusView.create(chosecityContent, new StatusViewCallback() {
            @Override
            public void onViewReady(View customView) {
                customView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重新请求
                        ((DetailPresenter) presenter).loadCities();
                    }
                });
            }
        });
        initRecyclerView();
        ((DetailPresenter) presenter).loadCities();
    }

    private void initRecyclerView() {
        cityAdapter = new ChoseCityAdapter(getActivity());
        headerAdapter = new LRecyclerViewAdapter(cityAdapter);
        chosecityRecyclerview.setAdapter(headerAdapter);
        // Pull-to-refresh and load-more are both off, and showCities sets the whole list in one
        // call.
        chosecityRecyclerview.setPullRefreshEnabled(false);
        chosecityRecyclerview.setLoadMoreEnabled(false);
        chosecityRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        //添加分割线
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.divider_common)
                .build();
        chosecityRecyclerview.setHasFixedSize(true);
        chosecityRecyclerview.addItemDecoration(divider);
        // position indexes cityAdapter's data directly.
        headerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //返回上一页
                CityBean cityBean = cityAdapter.getData().get(position);
                // The city goes back through RxBus instead of setResult, so the opening page has
                // to be subscribed for CityBean.
                RxBus.post(cityBean);
                finish();
            }
        });

        chosecitySlidebar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                List<CityBean> cities = cityAdapter.getData();
                // With no cities loaded, a side-bar touch scrolls nothing.
                if (cities != null && cities.size() != 0) {
                    for (int i = 0; i < cities.size(); i++) {
                        // Each name word's first letter is upper-cased before matching, so
                        // "beijing" gives "B" and matches index "B". Every nameWord therefore has
                        // to be non-empty. The loop stops at the first match, so when cities are
                        // sorted by name word this lands on the top of that letter's group.
                        String startWord = cities.get(i).getNameWord().substring(0, 1).toUpperCase();
                        if (startWord.equals(index)) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) chosecityRecyclerview.getLayoutManager();
                            // An offset of 0 puts the matched city (below the list's header row) at the top.
                            layoutManager.scrollToPositionWithOffset(i + 1, 0);
                            break;
                        }
                    }
                }
            }
        });
    }

    public DetailPresenter createCityPresenter() {
        return new DetailPresenter();
    }

    @OnClick(R.id.chosecity_locationcity)
    public void onClick(View view) {
        //返回定位的城市信息
        if (selectedCity != null) {
            RxBus.post(selectedCity);
            finish();
        }
    }

    @Override
    public void showLoading() {
        progressDialog.showLoading();
    }

    @Override
    public void showLoadError(String msg) {
        // msg is not shown. The status view switches to its error view, and tapping that view
        // calls loadCities again.
        progressDialog.showError();
    }

    @Override
    public void showCities(List<CityBean> cities) {
        progressDialog.hide();
        // The adapter's data is replaced with the full list, which the side-bar search then scans.
        cityAdapter.setData(cities);
    }

    @Override
    public void showLocating() {
        chosecityLocationcity.setText(getString(R.string.locationing));
    }

    @Override
    public void showLocatedCity(CityBean city) {
        // city has to be non-null. It becomes the value that a tap on the located-city text sends,
        // and its area name replaces the locating text.
        selectedCity = city;
        chosecityLocationcity.setText(city.getAreaName());
    }

    @Override
    public void showLocateFailed() {
        chosecityLocationcity.setText(getString(R.string.locationfail));
    }
}
