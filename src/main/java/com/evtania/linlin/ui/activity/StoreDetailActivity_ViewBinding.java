/*
 * Finds each view the activity marks with BindView, stores it in the matching field, and hooks the
 * navigation, contact and scan buttons to the activity's onClick. Every lookup is required, so the
 * layout must already hold all these ids. unbind undoes the work by nulling the fields and
 * removing the three listeners, and it may run only once.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.evtania.linlin.R;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private StoreDetailActivity target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after the
   * activity fields are nulled.
   */
  private View navigationView;

  private View contactView;

  private View scanView;

  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is missing or the view has another
    // type. A layout mismatch therefore fails at bind time instead of later.
    target.storedetailBanner = Utils.findRequiredViewAsType(source, R.id.storedetail_banner, "field 'storedetailBanner'", ConvenientBanner.class);
    target.storedetailBannerBg = Utils.findRequiredViewAsType(source, R.id.storedetail_banner_bg, "field 'storedetailBannerBg'", ImageView.class);
    target.storedetailName = Utils.findRequiredViewAsType(source, R.id.storedetail_name, "field 'storedetailName'", TextView.class);
    target.storedetailAddress = Utils.findRequiredViewAsType(source, R.id.storedetail_address, "field 'storedetailAddress'", TextView.class);
    target.storedetailPhone = Utils.findRequiredViewAsType(source, R.id.storedetail_phone, "field 'storedetailPhone'", TextView.class);
    target.storedetailRebateTag = Utils.findRequiredViewAsType(source, R.id.storedetail_rebate_tag, "field 'storedetailRebateTag'", TextView.class);
    target.storedetailRebateTv = Utils.findRequiredViewAsType(source, R.id.storedetail_rebate_tv, "field 'storedetailRebateTv'", TextView.class);
    target.storedetailRecommendLable = Utils.findRequiredViewAsType(source, R.id.storedetail_recommend_lable, "field 'storedetailRecommendLable'", TextView.class);
    target.storedetailRecommendTag = Utils.findRequiredViewAsType(source, R.id.storedetail_recommend_tag, "field 'storedetailRecommendTag'", TextView.class);
    target.storedetailDes = Utils.findRequiredViewAsType(source, R.id.storedetail_des, "field 'storedetailDes'", TextView.class);
    target.storedetailRateTv = Utils.findRequiredViewAsType(source, R.id.storedetail_rate_tv, "field 'storedetailRateTv'", TextView.class);
    target.storedetailRatebar = Utils.findRequiredViewAsType(source, R.id.storedetail_ratebar, "field 'storedetailRatebar'", RatingBar.class);
    target.storedetailContent = Utils.findRequiredViewAsType(source, R.id.storedetail_content, "field 'storedetailContent'", ScrollView.class);
    // Clickable views are found untyped first, so the same view can be cast into the field and
    // also get the listener. The description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.storedetail_navigation, "field 'storedetailNavigation' and method 'onClick'");
    target.storedetailNavigation = Utils.castView(view, R.id.storedetail_navigation, "field 'storedetailNavigation'", TextView.class);
    navigationView = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset runs on the main
    // thread, so a fast double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.storedetail_contact, "field 'storedetailContact' and method 'onClick'");
    target.storedetailContact = Utils.castView(view, R.id.storedetail_contact, "field 'storedetailContact'", TextView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.storedetail_scan, "field 'storedetailScan' and method 'onClick'");
    target.storedetailScan = Utils.castView(view, R.id.storedetail_scan, "field 'storedetailScan'", TextView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.storedetailBottom = Utils.findRequiredViewAsType(source, R.id.storedetail_bottom, "field 'storedetailBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storedetailBanner = null;
    target.storedetailBannerBg = null;
    target.storedetailName = null;
    target.storedetailAddress = null;
    target.storedetailPhone = null;
    target.storedetailRebateTag = null;
    target.storedetailRebateTv = null;
    target.storedetailRecommendLable = null;
    target.storedetailRecommendTag = null;
    target.storedetailDes = null;
    target.storedetailRateTv = null;
    target.storedetailRatebar = null;
    target.storedetailContent = null;
    target.storedetailNavigation = null;
    target.storedetailContact = null;
    target.storedetailScan = null;
    target.storedetailBottom = null;

    // Removing the listeners drops their references back to the activity.
    navigationView.setOnClickListener(null);
    navigationView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
