/*
 * Fills the four views of an employee child row from the row view: a CircleImageView avatar from
 * the hdodenhof library, two text views and a chat image view. Unbind nulls all four fields, and a
 * second unbind throws because the stored holder is already null.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EmployeesAdapter$ViewHolderChild_ViewBinding implements Unbinder {
  private EmployeesAdapter.ViewHolderChild viewHolder;

  public EmployeesAdapter$ViewHolderChild_ViewBinding(EmployeesAdapter.ViewHolderChild target,
      View source) {
    this.viewHolder = target;

    // The avatar is requested as CircleImageView, so the layout must declare that view type or the
    // lookup throws.
    target.itemEmployeesChildHead = Utils.findRequiredViewAsType(source, R.id.item_employees_child_head, "field 'itemEmployeesChildHead'", CircleImageView.class);
    target.itemEmployeesChildName = Utils.findRequiredViewAsType(source, R.id.item_employees_child_name, "field 'itemEmployeesChildName'", TextView.class);
    target.itemEmployeesChildAccount = Utils.findRequiredViewAsType(source, R.id.item_employees_child_account, "field 'itemEmployeesChildAccount'", TextView.class);
    target.itemEmployeesChildChat = Utils.findRequiredViewAsType(source, R.id.item_employees_child_chat, "field 'itemEmployeesChildChat'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmployeesAdapter.ViewHolderChild target = this.viewHolder;
    // The null check plus the nulling below means this holder can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    target.itemEmployeesChildHead = null;
    target.itemEmployeesChildName = null;
    target.itemEmployeesChildAccount = null;
    target.itemEmployeesChildChat = null;
  }
}
