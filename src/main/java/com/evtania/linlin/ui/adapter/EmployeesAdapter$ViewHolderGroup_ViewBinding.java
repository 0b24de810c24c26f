/*
 * Looks up the score text view and the expand-arrow image view of the employee group header and
 * stores them in the holder. Unbind nulls both fields, and a repeated unbind throws
 * IllegalStateException.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class EmployeesAdapter$ViewHolderGroup_ViewBinding implements Unbinder {
  private EmployeesAdapter.ViewHolderGroup viewHolder;

  public EmployeesAdapter$ViewHolderGroup_ViewBinding(EmployeesAdapter.ViewHolderGroup target,
      View source) {
    this.viewHolder = target;

    target.itemEmployeesGroupScore = Utils.findRequiredViewAsType(source, R.id.item_employees_group_score, "field 'itemEmployeesGroupScore'", TextView.class);
    // The arrow is an ImageView because getGroupView swaps its drawable according to the expansion
    // state.
    target.itemEmployeesGroupMore = Utils.findRequiredViewAsType(source, R.id.item_employees_group_more, "field 'itemEmployeesGroupMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmployeesAdapter.ViewHolderGroup target = this.viewHolder;
    // Reached on a second unbind, since the first one nulled viewHolder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    target.itemEmployeesGroupScore = null;
    target.itemEmployeesGroupMore = null;
  }
}
