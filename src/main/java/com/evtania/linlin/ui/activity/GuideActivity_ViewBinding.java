/*
 * Connects GuideActivity to its layout. The constructor finds the ConvenientBanner by id, and
 * unbind clears it. A second unbind throws because target has already been nulled.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.evtania.linlin.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.guideBanner = Utils.findRequiredViewAsType(source, R.id.guide_banner, "field 'guideBanner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBanner = null;
  }
}
