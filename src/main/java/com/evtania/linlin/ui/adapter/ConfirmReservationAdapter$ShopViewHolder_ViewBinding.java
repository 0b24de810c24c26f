/*
 * Binds the four text views and the nested product RecyclerView of a shop row holder from the row
 * view, and clears all five fields on unbind. A second unbind throws IllegalStateException because
 * the stored holder is already null.
 */
package com.evtania.linlin.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class ConfirmReservationAdapter$ShopViewHolder_ViewBinding implements Unbinder {
  private ConfirmReservationAdapter.ShopViewHolder viewHolder;

  public ConfirmReservationAdapter$ShopViewHolder_ViewBinding(
      ConfirmReservationAdapter.ShopViewHolder target, View source) {
    this.viewHolder = target;

    target.itemConfirmreservationName = Utils.findRequiredViewAsType(source, R.id.item_confirmreservation_name, "field 'itemConfirmreservationName'", TextView.class);
    target.itemConfirmreservationQuantity = Utils.findRequiredViewAsType(source, R.id.item_confirmreservation_quantity, "field 'itemConfirmreservationQuantity'", TextView.class);
    target.itemConfirmreservationVouchers = Utils.findRequiredViewAsType(source, R.id.item_confirmreservation_vouchers, "field 'itemConfirmreservationVouchers'", TextView.class);
    target.itemConfirmreservationSubsidy = Utils.findRequiredViewAsType(source, R.id.item_confirmreservation_subsidy, "field 'itemConfirmreservationSubsidy'", TextView.class);
    // The nested list must be a RecyclerView in the layout. The adapter sets its layout manager
    // and inner adapter each time a shop is bound.
    target.itemConfirmreservationProduct = Utils.findRequiredViewAsType(source, R.id.item_confirmreservation_product, "field 'itemConfirmreservationProduct'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConfirmReservationAdapter.ShopViewHolder target = this.viewHolder;
    // Nulling the stored holder here makes unbind a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    target.itemConfirmreservationName = null;
    target.itemConfirmreservationQuantity = null;
    target.itemConfirmreservationVouchers = null;
    target.itemConfirmreservationSubsidy = null;
    target.itemConfirmreservationProduct = null;
  }
}
