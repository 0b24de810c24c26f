/*
 * Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), which Maven Central does not serve.
 * Only the members this app's callers use: pages from a holder creator, looping, auto-turning, a row of
 * indicator dots and item clicks.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/**
 * A ViewPager with one page per item of a list, each page made by a {@link Holder}. It loops by
 * default (a swipe past the last page shows the first), can turn its pages by itself and can show a
 * row of dots for the current page.
 *
 * @param <T> the type of one item of the list
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /** Where the row of indicator dots sits along the bottom edge. */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /**
     * A looping banner offers its list this many times over and starts in the middle, so it can be
     * swiped either way.
     */
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorRow;
    private final Handler turnHandler = new Handler(Looper.getMainLooper());

    private CBViewHolderCreator holderCreator;
    private List<T> datas;
    private int[] indicatorIds;
    private OnItemClickListener itemClickListener;
    private boolean canLoop = true;
    private boolean turning;
    private long turningTime;

    /** Moves to the next page and plans the next move while turning is on. */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next < pageCount()) {
                viewPager.setCurrentItem(next);
            }
            turnHandler.postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorRow = new LinearLayout(context);
        indicatorRow.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rowParams.addRule(ALIGN_PARENT_BOTTOM);
        rowParams.bottomMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(indicatorRow, rowParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
            }
        });
    }

    /**
     * Shows one page per item of datas, each made by a holder from holderCreator, starting at the
     * first item.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        showPages(0);
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    /** Turns looping on or off, staying on the item shown. */
    public void setCanLoop(boolean canLoop) {
        int item = realItem();
        this.canLoop = canLoop;
        if (datas != null) {
            showPages(item);
        }
    }

    /** Shows the item at index. */
    public void setcurrentitem(int index) {
        int current = viewPager.getCurrentItem();
        viewPager.setCurrentItem(current - realItem() + index);
    }

    /**
     * One dot per item: pageIndicatorId[0] for the others, pageIndicatorId[1] for the one shown.
     */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
        indicatorIds = pageIndicatorId;
        indicatorRow.removeAllViews();
        if (datas == null) {
            return this;
        }
        int padding = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, 0, padding, 0);
            indicatorRow.addView(dot);
        }
        showIndicator();
        return this;
    }

    /** Puts the row of dots at the left, the middle or the right of the bottom edge. */
    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorRow.getLayoutParams();
        params.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        params.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        params.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        indicatorRow.setLayoutParams(params);
        return this;
    }

    /** Moves to the next page every autoTurningTime ms until stopTurning. */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        if (turning) {
            stopTurning();
        }
        turningTime = autoTurningTime;
        turning = true;
        turnHandler.postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        turnHandler.removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    /** The listener is told the item's position in the list given to setPages. */
    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
        return this;
    }

    private boolean looping() {
        return canLoop && (datas != null) && (datas.size() > 1);
    }

    private int pageCount() {
        if (datas == null) {
            return 0;
        }
        return looping() ? datas.size() * LOOP_ROUNDS : datas.size();
    }

    /** The position in the list of the page shown. */
    private int realItem() {
        if ((datas == null) || datas.isEmpty()) {
            return 0;
        }
        return viewPager.getCurrentItem() % datas.size();
    }

    /** Builds the pages anew and shows the item at index. */
    private void showPages(int index) {
        viewPager.setAdapter(new PageAdapter());
        int start = looping() ? (LOOP_ROUNDS / 2) * datas.size() : 0;
        viewPager.setCurrentItem(start + index, false);
    }

    private void showIndicator() {
        if (indicatorIds == null) {
            return;
        }
        int item = realItem();
        for (int i = 0; i < indicatorRow.getChildCount(); i++) {
            ((ImageView) indicatorRow.getChildAt(i)).setImageResource(indicatorIds[i == item ? 1 : 0]);
        }
    }

    /** Page n shows item n modulo the list's size, with a fresh holder. */
    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int item = position % datas.size();
            Holder holder = (Holder) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), item, datas.get(item));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
