/*
 * Fills AuthSuccessFragment's name and ID text views from the root view, and clears them on
 * unbind.
 */
package com.evtania.linlin.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class AuthSuccessFragment_ViewBinding implements Unbinder {
  private AuthSuccessFragment target;

  public AuthSuccessFragment_ViewBinding(AuthSuccessFragment target, View source) {
    this.target = target;

    // Missing ids or views of the wrong type throw at bind time, and the error message names the
    // field.
    target.authsuccessName = Utils.findRequiredViewAsType(source, R.id.authsuccess_name, "field 'authsuccessName'", TextView.class);
    target.authsuccessIdcard = Utils.findRequiredViewAsType(source, R.id.authsuccess_idcard, "field 'authsuccessIdcard'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthSuccessFragment target = this.target;
    // Unbinding works only once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authsuccessName = null;
    target.authsuccessIdcard = null;
  }
}
