/*
 * Connects LoadingActivity's ad container and text view to its fields by id; with no listeners,
 * unbind just clears those fields and throws IllegalStateException if called again.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
    this.target = target;

    // Each lookup fails immediately if the layout lacks the id or the view has a different type.
    target.loadingSplashContainer = Utils.findRequiredViewAsType(source, R.id.loading_splash_container, "field 'loadingSplashContainer'", FrameLayout.class);
    target.loadingBeta = Utils.findRequiredViewAsType(source, R.id.loading_beta, "field 'loadingBeta'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingSplashContainer = null;
    target.loadingBeta = null;
  }
}
