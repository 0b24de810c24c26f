/*
 * Connects a ReservationActivity to the views of its inflated layout: the constructor looks up
 * each required view by id, stores it in the activity's matching field, and hooks four of them to
 * the activity's single onClick handler, while unbind reverses all of that. Construction must come
 * first, and unbind may run only once, because it clears the stored target and throws if called
 * again. The four view fields link the two steps by keeping the clickable views, so their
 * listeners can be removed later.
 */
package com.evtania.linlin.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.ELVInScrollView;

public class ReservationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ReservationActivity target;

  /**
   * Each of these four fields holds a view that got a click listener, kept only so unbind can
   * detach that listener.
   */
  private View viewAllcheck;

  private View viewAllcheckTv;

  private View viewDelete;

  private View viewConfirm;

  public ReservationActivity_ViewBinding(final ReservationActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws with the quoted field name when the id is absent from
    // source or the view has another type, so a layout missing any of these ids stops binding
    // here.
    target.reservationScrollview = Utils.findRequiredViewAsType(source, R.id.reservation_scrollview, "field 'reservationScrollview'", ScrollView.class);
    target.reservationExpandablelistview = Utils.findRequiredViewAsType(source, R.id.reservation_expandablelistview, "field 'reservationExpandablelistview'", ELVInScrollView.class);
    // For clickable views the lookup and the cast are split: the plain View is kept for the
    // listener, and the cast result goes into the activity field.
    view = Utils.findRequiredView(source, R.id.reservation_allcheck, "field 'reservationAllcheck' and method 'onClick'");
    target.reservationAllcheck = Utils.castView(view, R.id.reservation_allcheck, "field 'reservationAllcheck'", CheckBox.class);
    viewAllcheck = view;
    // DebouncingOnClickListener drops taps that follow one another too quickly and forwards the
    // rest with the clicked view, the only thing the shared onClick gets to tell the checkbox, its
    // label, delete and confirm apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reservation_allcheck_tv, "field 'reservationAllcheckTv' and method 'onClick'");
    target.reservationAllcheckTv = Utils.castView(view, R.id.reservation_allcheck_tv, "field 'reservationAllcheckTv'", TextView.class);
    viewAllcheckTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.reservationPriceTotal = Utils.findRequiredViewAsType(source, R.id.reservation_price_total, "field 'reservationPriceTotal'", TextView.class);
    target.reservationProductTotal = Utils.findRequiredViewAsType(source, R.id.reservation_product_total, "field 'reservationProductTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reservation_delete, "field 'reservationDelete' and method 'onClick'");
    target.reservationDelete = Utils.castView(view, R.id.reservation_delete, "field 'reservationDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reservation_confirm, "field 'reservationConfirm' and method 'onClick'");
    target.reservationConfirm = Utils.castView(view, R.id.reservation_confirm, "field 'reservationConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.reservationRl = Utils.findRequiredViewAsType(source, R.id.reservation_rl, "field 'reservationRl'", RelativeLayout.class);
    target.reservationNoOrder = Utils.findRequiredViewAsType(source, R.id.reservation_no_order, "field 'reservationNoOrder'", ImageView.class);
    target.reservationSwiperefresh = Utils.findRequiredViewAsType(source, R.id.reservation_swiperefresh, "field 'reservationSwiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReservationActivity target = this.target;
    // The target is read into a local and its field nulled before anything else, so a second
    // unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reservationScrollview = null;
    target.reservationExpandablelistview = null;
    target.reservationAllcheck = null;
    target.reservationAllcheckTv = null;
    target.reservationPriceTotal = null;
    target.reservationProductTotal = null;
    target.reservationDelete = null;
    target.reservationConfirm = null;
    target.reservationRl = null;
    target.reservationNoOrder = null;
    target.reservationSwiperefresh = null;

    // Listeners are cleared through the kept views, not through the activity fields just nulled,
    // so the anonymous listeners, which capture target, no longer reference the activity.
    viewAllcheck.setOnClickListener(null);
    viewAllcheck = null;
    viewAllcheckTv.setOnClickListener(null);
    viewAllcheckTv = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
