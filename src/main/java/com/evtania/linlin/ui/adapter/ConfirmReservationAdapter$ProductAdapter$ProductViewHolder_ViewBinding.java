/*
 * Fills the seven view fields of a product row holder, one image and six text views, by looking up
 * each id in the row view and checking its type. Unbind nulls all seven fields. The holder
 * reference is kept only from construction until unbind, and a second unbind throws
 * IllegalStateException.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class ConfirmReservationAdapter$ProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private ConfirmReservationAdapter.ProductAdapter.ProductViewHolder viewHolder;

  public ConfirmReservationAdapter$ProductAdapter$ProductViewHolder_ViewBinding(
      ConfirmReservationAdapter.ProductAdapter.ProductViewHolder target, View source) {
    this.viewHolder = target;

    // findRequiredViewAsType throws if the id is absent from the row view or the view has another
    // type, and the quoted field name appears in that error. So the product row layout must
    // contain all seven ids with matching view types.
    target.itemChildConfirmreservationImg = Utils.findRequiredViewAsType(source, R.id.item_child_confirmreservation_img, "field 'itemChildConfirmreservationImg'", ImageView.class);
    target.itemChildConfirmreservationPrice = Utils.findRequiredViewAsType(source, R.id.item_child_confirmreservation_price, "field 'itemChildConfirmreservationPrice'", TextView.class);
    target.itemChildConfirmreservationName = Utils.findRequiredViewAsType(source, R.id.item_child_confirmreservation_name, "field 'itemChildConfirmreservationName'", TextView.class);
    target.itemChildConfirmreservationQuantity = Utils.findRequiredViewAsType(source, R.id.item_child_confirmreservation_quantity, "field 'itemChildConfirmreservationQuantity'", TextView.class);
    target.itemChildConfirmreservationCategory = Utils.findRequiredViewAsType(source, R.id.item_child_confirmreservation_category, "field 'itemChildConfirmreservationCategory'", TextView.class);
    target.itemChildConfirmreservationDeduction = Utils.findRequiredViewAsType(source, R.id.item_child_confirmreservation_deduction, "field 'itemChildConfirmreservationDeduction'", TextView.class);
    target.itemChildConfirmreservationTag = Utils.findRequiredViewAsType(source, R.id.item_child_confirmreservation_tag, "field 'itemChildConfirmreservationTag'", TextView.class);
  }

  @Override
  public void unbind() {
    // The stored holder is read and then nulled before its fields are cleared, so a repeated
    // unbind hits the null check and throws instead of clearing twice.
    ConfirmReservationAdapter.ProductAdapter.ProductViewHolder target = this.viewHolder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    target.itemChildConfirmreservationImg = null;
    target.itemChildConfirmreservationPrice = null;
    target.itemChildConfirmreservationName = null;
    target.itemChildConfirmreservationQuantity = null;
    target.itemChildConfirmreservationCategory = null;
    target.itemChildConfirmreservationDeduction = null;
    target.itemChildConfirmreservationTag = null;
  }
}
