/*
 * Binds and unbinds the activity's web view field. The constructor finds commbrowser_webview in
 * the given root view and assigns it as a ProgressWebView; unbind clears that field and the target
 * reference.
 */
package com.evtania.linlin.hybrid;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.ProgressWebView;

public class CommBrowserActivity_ViewBinding implements Unbinder {
  private CommBrowserActivity target;

  public CommBrowserActivity_ViewBinding(CommBrowserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the view is absent or of another type.
    target.commbrowserWebview = Utils.findRequiredViewAsType(source, R.id.commbrowser_webview, "field 'commbrowserWebview'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    CommBrowserActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commbrowserWebview = null;
  }
}
