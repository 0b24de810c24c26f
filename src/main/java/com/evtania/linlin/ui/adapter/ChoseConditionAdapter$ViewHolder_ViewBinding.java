/*
 * Looks up the required TextView in a row view and stores it in the holder's itemCondition field,
 * then on unbind clears that field so the holder stops referencing the view.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class ChoseConditionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoseConditionAdapter.ViewHolder viewHolder;

  public ChoseConditionAdapter$ViewHolder_ViewBinding(ChoseConditionAdapter.ViewHolder target,
      View source) {
    this.viewHolder = target;

    target.itemCondition = Utils.findRequiredViewAsType(source, R.id.item_chose_condition_tv, "field 'itemCondition'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoseConditionAdapter.ViewHolder target = this.viewHolder;
    // The stored holder is nulled on the first unbind, so a second call reaches this check and
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    target.itemCondition = null;
  }
}
