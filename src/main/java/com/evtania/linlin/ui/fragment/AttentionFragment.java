/*
 * Shows a tab strip and an underline indicator over a pager. The pager and both indicators are
 * wired up only the first time the fragment becomes visible to the user. setUserVisibleHint is the
 * only caller of initViewPager, and the isFirstVisible flag keeps it from running twice.
 */
package com.evtania.linlin.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.adapter.AttentionPagerAdapter;
import com.evtania.linlin.ui.base.BaseFragment;
import com.evtania.linlin.ui.widgets.BanSlideViewPager;
import com.evtania.linlin.ui.widgets.viewpagerindicator.TabPageIndicator;
import com.evtania.linlin.ui.widgets.viewpagerindicator.UnderlinePageIndicator;

/**
 * 关注界面fragment
 */
public class AttentionFragment extends BaseFragment {

    @BindView(R.id.attention_indicator)
    TabPageIndicator attentionIndicator;
    @BindView(R.id.attention_indicator_ulp)
    UnderlinePageIndicator attentionIndicatorUlp;
    @BindView(R.id.attention_viewpager)
    BanSlideViewPager attentionViewpager;
    /**
     * Stays null until the first visible call builds it in initViewPager.
     */
    private AttentionPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void initView(View mRootView, Bundle savedInstanceState) {

    }

    /**
     * Lazy loading: the first call with isVisibleToUser true clears isFirstVisible and builds the
     * pager. Hidden calls and any later visible calls return early.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        //实现懒加载
        if (!isFirstVisible || !isVisibleToUser) {
            return;
        } else {
            isFirstVisible = false;
        }

        initViewPager();
    }

    private void initViewPager() {
        pagerAdapter = new AttentionPagerAdapter(getActivity(), getChildFragmentManager());
        attentionViewpager.setScrollEnable(false);
        // A limit equal to the page count keeps every page alive once created, so switching tabs
        // does not destroy and rebuild the pages.
        attentionViewpager.setOffscreenPageLimit(pagerAdapter.getCount());
        attentionViewpager.setAdapter(pagerAdapter);
        attentionIndicatorUlp.setFades(false);//下划线不要渐变消失
        attentionIndicatorUlp.setViewPager(attentionViewpager);
        attentionIndicator.setViewPager(attentionViewpager);
        // The underline indicator is passed in as the tab indicator's page-change listener, so it
        // receives page events through the tab indicator after both are attached to the pager.
        attentionIndicator.setOnPageChangeListener(attentionIndicatorUlp);
    }

}
