/*
 * Binds BusinessFragment's views by id from an inflated layout, sends clicks on seven of them to
 * its onClick and item taps on the industry grid to its onItemClick, and undoes all of this in
 * unbind. The constructor fills every @BindView field of the fragment, so the fragment's view code
 * relies on it having run first. The clickable views are also kept in fields here, so unbind can
 * remove their listeners after the fragment's fields have been cleared. unbind works once; a
 * second call throws.
 */
package com.evtania.linlin.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.BottomScrollView;
import com.evtania.linlin.ui.widgets.BubbleButton;
import com.evtania.linlin.ui.widgets.DividerGridView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class BusinessFragment_ViewBinding implements Unbinder {
  private BusinessFragment target;

  /**
   * These fields keep the clickable views reachable after unbind nulls the fragment's copies.
   */
  private View locationView;

  private View scanView;

  private View messageView;

  private View searchView;

  private View industryView;

  private View recommendStoreView;

  private View nearbyView;

  private View newestOpenView;

  /**
   * findRequiredView throws if the id is missing from the layout, and castView throws if the view
   * has the wrong type, so a layout mismatch fails here and not later in the fragment.
   */
  public BusinessFragment_ViewBinding(final BusinessFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.business_location, "field 'businessLocation' and method 'onClick'");
    target.businessLocation = Utils.castView(view, R.id.business_location, "field 'businessLocation'", TextView.class);
    locationView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; all seven clickable views forward to
    // the same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_scan, "field 'businessScan' and method 'onClick'");
    target.businessScan = Utils.castView(view, R.id.business_scan, "field 'businessScan'", ImageView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_message, "field 'businessMessage' and method 'onClick'");
    target.businessMessage = Utils.castView(view, R.id.business_message, "field 'businessMessage'", BubbleButton.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_search, "field 'businessSearch' and method 'onClick'");
    target.businessSearch = Utils.castView(view, R.id.business_search, "field 'businessSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no handler are looked up and cast in one step, and no reference to them is kept
    // here.
    target.businessBanner = Utils.findRequiredViewAsType(source, R.id.business_banner, "field 'businessBanner'", ConvenientBanner.class);
    target.businessBannerBg = Utils.findRequiredViewAsType(source, R.id.business_banner_bg, "field 'businessBannerBg'", ImageView.class);
    target.businessRefresh = Utils.findRequiredViewAsType(source, R.id.business_refresh, "field 'businessRefresh'", SwipeRefreshLayout.class);
    target.businessScrollview = Utils.findRequiredViewAsType(source, R.id.business_scrollview, "field 'businessScrollview'", BottomScrollView.class);
    view = Utils.findRequiredView(source, R.id.business_industry, "field 'businessIndustry' and method 'onItemClick'");
    target.businessIndustry = Utils.castView(view, R.id.business_industry, "field 'businessIndustry'", DividerGridView.class);
    industryView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        target.onItemClick(parent, item, position, id);
      }
    });
    // The dividers are bound as plain View objects, and the fragment reads their visibility to
    // find the active sort tab.
    target.businessDivider1 = Utils.findRequiredView(source, R.id.business_divider1, "field 'businessDivider1'");
    view = Utils.findRequiredView(source, R.id.business_recommend_store, "field 'businessRecommendStore' and method 'onClick'");
    target.businessRecommendStore = Utils.castView(view, R.id.business_recommend_store, "field 'businessRecommendStore'", TextView.class);
    recommendStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.businessDivider2 = Utils.findRequiredView(source, R.id.business_divider2, "field 'businessDivider2'");
    view = Utils.findRequiredView(source, R.id.business_nearby, "field 'businessNearby' and method 'onClick'");
    target.businessNearby = Utils.castView(view, R.id.business_nearby, "field 'businessNearby'", TextView.class);
    nearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.businessDivider3 = Utils.findRequiredView(source, R.id.business_divider3, "field 'businessDivider3'");
    view = Utils.findRequiredView(source, R.id.business_newest_open, "field 'businessNewestOpen' and method 'onClick'");
    target.businessNewestOpen = Utils.castView(view, R.id.business_newest_open, "field 'businessNewestOpen'", TextView.class);
    newestOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.businessStoreRecycleview = Utils.findRequiredViewAsType(source, R.id.business_store_recycleview, "field 'businessStoreRecycleview'", LRecyclerView.class);
    target.businessStoreEmptyview = Utils.findRequiredViewAsType(source, R.id.business_store_emptyview, "field 'businessStoreEmptyview'", TextView.class);
  }

  /**
   * target is cleared before any other work, so a second call hits the null check and throws
   * instead of clearing again.
   */
  @Override
  public void unbind() {
    BusinessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businessLocation = null;
    target.businessScan = null;
    target.businessMessage = null;
    target.businessSearch = null;
    target.businessBanner = null;
    target.businessBannerBg = null;
    target.businessRefresh = null;
    target.businessScrollview = null;
    target.businessIndustry = null;
    target.businessDivider1 = null;
    target.businessRecommendStore = null;
    target.businessDivider2 = null;
    target.businessNearby = null;
    target.businessDivider3 = null;
    target.businessNewestOpen = null;
    target.businessStoreRecycleview = null;
    target.businessStoreEmptyview = null;

    // Listeners are removed through the saved views because the fragment's fields were already set
    // to null above.
    locationView.setOnClickListener(null);
    locationView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    ((AdapterView<?>) industryView).setOnItemClickListener(null);
    industryView = null;
    recommendStoreView.setOnClickListener(null);
    recommendStoreView = null;
    nearbyView.setOnClickListener(null);
    nearbyView = null;
    newestOpenView.setOnClickListener(null);
    newestOpenView = null;
  }
}
