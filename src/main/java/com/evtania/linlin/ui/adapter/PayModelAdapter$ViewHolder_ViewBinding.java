/*
 * Binds and clears the two views of a PayModelAdapter.ViewHolder, the name text and the check box,
 * looking each up by id under the row view. unbind nulls both fields and drops the holder, and
 * calling it a second time throws.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class PayModelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayModelAdapter.ViewHolder target;

  public PayModelAdapter$ViewHolder_ViewBinding(PayModelAdapter.ViewHolder target, View source) {
    this.target = target;

    target.payModelName = Utils.findRequiredViewAsType(source, R.id.pay_model_name, "field 'payModelName'", TextView.class);
    target.payModelCb = Utils.findRequiredViewAsType(source, R.id.pay_model_cb, "field 'payModelCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PayModelAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payModelName = null;
    target.payModelCb = null;
  }
}
