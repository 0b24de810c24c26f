/*
 * Connects GroupNameModifyActivity to its layout: the constructor finds the name EditText by id,
 * and unbind clears that field. Because unbind also nulls target, a second call throws instead of
 * running twice.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class GroupNameModifyActivity_ViewBinding implements Unbinder {
  private GroupNameModifyActivity target;

  public GroupNameModifyActivity_ViewBinding(GroupNameModifyActivity target, View source) {
    this.target = target;

    target.groupnamemodifyName = Utils.findRequiredViewAsType(source, R.id.groupnamemodify_name, "field 'groupnamemodifyName'", EditText.class);
  }

  @Override
  public void unbind() {
    GroupNameModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupnamemodifyName = null;
  }
}
