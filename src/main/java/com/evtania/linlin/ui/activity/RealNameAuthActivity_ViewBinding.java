/*
 * Finds the frame in the verification layout and stores it in the activity's field; unbind clears
 * that field and throws if called a second time.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
  private RealNameAuthActivity target;

  public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target, View source) {
    this.target = target;

    target.realnameauthFrame = Utils.findRequiredViewAsType(source, R.id.realnameauth_frame, "field 'realnameauthFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RealNameAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realnameauthFrame = null;
  }
}
