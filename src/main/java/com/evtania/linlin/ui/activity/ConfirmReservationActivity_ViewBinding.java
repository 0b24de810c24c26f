/*
 * Connects ConfirmReservationActivity's six view fields to its layout and sends taps on the
 * deduction amount and the commit button to the activity's onClick through debounced listeners. A
 * missing or wrongly typed view makes the constructor throw with the field name. unbind clears
 * every field, removes both listeners and works once, throwing on a second call.
 */
package com.evtania.linlin.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class ConfirmReservationActivity_ViewBinding implements Unbinder {
  private ConfirmReservationActivity target;

  /**
   * Only the two clickable views are kept, so that unbind can remove their listeners.
   */
  private View viewDeductionAmount;
  private View viewCommit;

  public ConfirmReservationActivity_ViewBinding(final ConfirmReservationActivity target,
      View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one call and need no stored reference.
    target.confirmreservationDeduction = Utils.findRequiredViewAsType(source, R.id.confirmreservation_deduction, "field 'confirmreservationDeduction'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirmreservation_deduction_amount, "field 'confirmreservationDeductionAmount' and method 'onClick'");
    target.confirmreservationDeductionAmount = Utils.castView(view, R.id.confirmreservation_deduction_amount, "field 'confirmreservationDeductionAmount'", TextView.class);
    viewDeductionAmount = view;
    // The forwarded view lets onClick tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.confirmreservationRecyclerview = Utils.findRequiredViewAsType(source, R.id.confirmreservation_recyclerview, "field 'confirmreservationRecyclerview'", RecyclerView.class);
    target.confirmreservationTotalPrice = Utils.findRequiredViewAsType(source, R.id.confirmreservation_total_price, "field 'confirmreservationTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmreservation_commit, "field 'confirmreservationCommit' and method 'onClick'");
    target.confirmreservationCommit = Utils.castView(view, R.id.confirmreservation_commit, "field 'confirmreservationCommit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.confirmreservationBottom = Utils.findRequiredViewAsType(source, R.id.confirmreservation_bottom, "field 'confirmreservationBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmReservationActivity target = this.target;
    // A second unbind fails here before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmreservationDeduction = null;
    target.confirmreservationDeductionAmount = null;
    target.confirmreservationRecyclerview = null;
    target.confirmreservationTotalPrice = null;
    target.confirmreservationCommit = null;
    target.confirmreservationBottom = null;

    // Removing the listeners releases the anonymous listeners, which each hold the activity.
    viewDeductionAmount.setOnClickListener(null);
    viewDeductionAmount = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
