/*
 * Connects HomeActivity to its layout. The constructor finds the four tab RadioButtons, the pager,
 * the dot view and the bottom bar by id. It routes clicks on all four tabs to the activity's
 * single onClick through DebouncingOnClickListener, which lets the activity switch pages by view
 * id. unbind nulls every bound field on the activity, then detaches the four listeners using the
 * copies of the tab views kept here.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.BanSlideViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * The four tab views are kept here separately because unbind nulls the activity's fields first.
   * These copies still allow the click listeners to be removed afterwards.
   */
  private View businessTabView;

  private View medicineTabView;

  private View vipTabView;

  private View myTabView;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised if the id is missing from the layout. It
    // names both the field and the onClick method that depend on this view.
    view = Utils.findRequiredView(source, R.id.home_tab_business, "field 'homeTabBusiness' and method 'onClick'");
    target.homeTabBusiness = Utils.castView(view, R.id.home_tab_business, "field 'homeTabBusiness'", RadioButton.class);
    businessTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_medicine, "field 'homeTabMedicine' and method 'onClick'");
    target.homeTabMedicine = Utils.castView(view, R.id.home_tab_medicine, "field 'homeTabMedicine'", RadioButton.class);
    medicineTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_vip, "field 'homeTabVip' and method 'onClick'");
    target.homeTabVip = Utils.castView(view, R.id.home_tab_vip, "field 'homeTabVip'", RadioButton.class);
    vipTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_my, "field 'homeTabMy' and method 'onClick'");
    target.homeTabMy = Utils.castView(view, R.id.home_tab_my, "field 'homeTabMy'", RadioButton.class);
    myTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", BanSlideViewPager.class);
    // The dot is bound as a plain View with no cast, because the activity only changes its
    // visibility.
    target.homeMyDot = Utils.findRequiredView(source, R.id.home_my_dot, "field 'homeMyDot'");
    target.mRlHomeBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_home_bottom_bar, "field 'mRlHomeBottomBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws instead of clearing fields twice.
    this.target = null;

    target.homeTabBusiness = null;
    target.homeTabMedicine = null;
    target.homeTabVip = null;
    target.homeTabMy = null;
    target.homeViewpager = null;
    target.homeMyDot = null;
    target.mRlHomeBottomBar = null;

    // Each listener captures target, so it is removed so the views no longer reach the activity
    // after unbind.
    businessTabView.setOnClickListener(null);
    businessTabView = null;
    medicineTabView.setOnClickListener(null);
    medicineTabView = null;
    vipTabView.setOnClickListener(null);
    vipTabView = null;
    myTabView.setOnClickListener(null);
    myTabView = null;
  }
}
