/*
 * Binds the find-medicine-or-doctor fragment's views from an inflated layout and routes their
 * events back to it. The constructor finds each required id under source and stores the typed
 * views in the fragment's fields. It also attaches click or item-click listeners that forward to
 * the fragment's onClick or onItemClick, and keeps every view that has a listener in this object's
 * own fields. unbind must come after the constructor and at most once; it nulls the fragment's
 * view fields, detaches each listener and drops its own references.
 */
package com.evtania.linlin.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.GridViewInScrollView;
import com.evtania.linlin.ui.widgets.RoundAngleImageView;

public class FindMedicineOrDoctorFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private FindMedicineOrDoctorFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the other View fields below follow the
   * same pattern, and two of them (shop detail and balanceare) have no matching fragment field.
   */
  private View medicineShopPhoneView;

  private View medicineShopAddressView;

  private View medicineAllGoodsView;

  private View medicineGridviewView;

  private View medicineShopDetailView;

  private View medicineBalanceareView;

  public FindMedicineOrDoctorFragment_ViewBinding(final FindMedicineOrDoctorFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType looks the id up under source and throws, naming the quoted
    // field, if the view is absent or of another type, so a layout missing any of these ids fails
    // at construction.
    target.medicineBanner = Utils.findRequiredViewAsType(source, R.id.medicine_banner, "field 'medicineBanner'", ConvenientBanner.class);
    target.medicineBannerBg = Utils.findRequiredViewAsType(source, R.id.medicine_banner_bg, "field 'medicineBannerBg'", ImageView.class);
    target.medicineShopLogo = Utils.findRequiredViewAsType(source, R.id.medicine_shop_logo, "field 'medicineShopLogo'", RoundAngleImageView.class);
    target.medicineShopName = Utils.findRequiredViewAsType(source, R.id.medicine_shop_name, "field 'medicineShopName'", TextView.class);
    target.medicineShopLabel = Utils.findRequiredViewAsType(source, R.id.medicine_shop_label, "field 'medicineShopLabel'", TextView.class);
    target.medicineShopSubsidy = Utils.findRequiredViewAsType(source, R.id.medicine_shop_subsidy, "field 'medicineShopSubsidy'", TextView.class);
    target.medicineShopRatingbar = Utils.findRequiredViewAsType(source, R.id.medicine_shop_ratingbar, "field 'medicineShopRatingbar'", RatingBar.class);
    target.medicineShopScore = Utils.findRequiredViewAsType(source, R.id.medicine_shop_score, "field 'medicineShopScore'", TextView.class);
    // A view that is both a field and a click target is found once, then cast, then given a
    // listener, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.medicine_shop_phone, "field 'medicineShopPhone' and method 'onClick'");
    target.medicineShopPhone = Utils.castView(view, R.id.medicine_shop_phone, "field 'medicineShopPhone'", ImageView.class);
    medicineShopPhoneView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches target.onClick once; onClick must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.medicine_shop_address, "field 'medicineShopAddress' and method 'onClick'");
    target.medicineShopAddress = Utils.castView(view, R.id.medicine_shop_address, "field 'medicineShopAddress'", TextView.class);
    medicineShopAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.medicine_all_goods, "field 'medicineAllGoods' and method 'onClick'");
    target.medicineAllGoods = Utils.castView(view, R.id.medicine_all_goods, "field 'medicineAllGoods'", LinearLayout.class);
    medicineAllGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The grid gets an item-click listener rather than a click listener, so taps on its cells
    // reach onItemClick with the cell's position and id.
    view = Utils.findRequiredView(source, R.id.medicine_gridview, "field 'medicineGridview' and method 'onItemClick'");
    target.medicineGridview = Utils.castView(view, R.id.medicine_gridview, "field 'medicineGridview'", GridViewInScrollView.class);
    medicineGridviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.medicineShopRefreshSrl = Utils.findRequiredViewAsType(source, R.id.medicine_shop_refresh_srl, "field 'medicineShopRefreshSrl'", SwipeRefreshLayout.class);
    // Shop detail and the balance view are only click sources, so this binding reaches them only
    // through the View it keeps here.
    view = Utils.findRequiredView(source, R.id.medicine_shop_detail, "method 'onClick'");
    medicineShopDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.medicine_balanceare, "method 'onClick'");
    medicineBalanceareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindMedicineOrDoctorFragment target = this.target;
    // Clearing target first means a second call reaches this check and throws instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medicineBanner = null;
    target.medicineBannerBg = null;
    target.medicineShopLogo = null;
    target.medicineShopName = null;
    target.medicineShopLabel = null;
    target.medicineShopSubsidy = null;
    target.medicineShopRatingbar = null;
    target.medicineShopScore = null;
    target.medicineShopPhone = null;
    target.medicineShopAddress = null;
    target.medicineAllGoods = null;
    target.medicineGridview = null;
    target.medicineShopRefreshSrl = null;

    // Listeners are removed as well as references dropped, because each anonymous listener holds
    // the fragment and the views may outlive this binding.
    medicineShopPhoneView.setOnClickListener(null);
    medicineShopPhoneView = null;
    medicineShopAddressView.setOnClickListener(null);
    medicineShopAddressView = null;
    medicineAllGoodsView.setOnClickListener(null);
    medicineAllGoodsView = null;
    ((AdapterView<?>) medicineGridviewView).setOnItemClickListener(null);
    medicineGridviewView = null;
    medicineShopDetailView.setOnClickListener(null);
    medicineShopDetailView = null;
    medicineBalanceareView.setOnClickListener(null);
    medicineBalanceareView = null;
  }
}
