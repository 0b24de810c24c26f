/*
 * Connects a GetRedPkgActivity to its layout by finding four views under the given root and
 * storing them in the activity's fields. Clicks on the background image and on the back text both
 * go to the activity's single onClick. unbind may run only once: it clears the target, its fields
 * and both click listeners.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class GetRedPkgActivity_ViewBinding implements Unbinder {
  private GetRedPkgActivity target;

  /**
   * Kept so that unbind can remove the click listener that the constructor set on this view.
   */
  private View viewGetredpkgBg;

  private View viewGetredpkgBack;

  public GetRedPkgActivity_ViewBinding(final GetRedPkgActivity target, View source) {
    this.target = target;

    View view;
    target.getredpkgContent = Utils.findRequiredViewAsType(source, R.id.getredpkg_content, "field 'getredpkgContent'", LinearLayout.class);
    // The description string names both the field and the onClick method, so an error about a
    // missing getredpkg_bg view tells which binding failed.
    view = Utils.findRequiredView(source, R.id.getredpkg_bg, "field 'getredpkgBg' and method 'onClick'");
    target.getredpkgBg = Utils.castView(view, R.id.getredpkg_bg, "field 'getredpkgBg'", ImageView.class);
    viewGetredpkgBg = view;
    // A debouncing listener drops a second click that arrives before the first one has been
    // handled, so one quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.getredpkgCountdown = Utils.findRequiredViewAsType(source, R.id.getredpkg_countdown, "field 'getredpkgCountdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getredpkg_back, "field 'getredpkgBack' and method 'onClick'");
    target.getredpkgBack = Utils.castView(view, R.id.getredpkg_back, "field 'getredpkgBack'", TextView.class);
    viewGetredpkgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GetRedPkgActivity target = this.target;
    // target is set to null further down, so a second call to unbind ends here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getredpkgContent = null;
    target.getredpkgBg = null;
    target.getredpkgCountdown = null;
    target.getredpkgBack = null;

    viewGetredpkgBg.setOnClickListener(null);
    viewGetredpkgBg = null;
    viewGetredpkgBack.setOnClickListener(null);
    viewGetredpkgBack = null;
  }
}
