/*
 * Wires the pay-result screen's views into a PayResultActivity and sends clicks on its share and
 * complete views to that activity's onViewClicked. The constructor finds each view in the given
 * source tree, stores it on the activity and installs listeners. unbind reverses all of this and
 * may run only once.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that null to reject a second call.
   */
  private PayResultActivity target;

  /**
   * Kept here so unbind can still detach the click listener after the activity's own field has
   * been cleared.
   */
  private View viewPayresultShare;

  private View viewPayresultComplete;

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.payresultImg = Utils.findRequiredViewAsType(source, R.id.payresult_img, "field 'payresultImg'", ImageView.class);
    // Share and complete both call the same onViewClicked, which receives the clicked view so it
    // can tell the two apart.
    view = Utils.findRequiredView(source, R.id.payresult_share, "field 'payresultShare' and method 'onViewClicked'");
    target.payresultShare = Utils.castView(view, R.id.payresult_share, "field 'payresultShare'", TextView.class);
    viewPayresultShare = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.payresult_complete, "field 'payresultComplete' and method 'onViewClicked'");
    target.payresultComplete = Utils.castView(view, R.id.payresult_complete, "field 'payresultComplete'", TextView.class);
    viewPayresultComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payresultImg = null;
    target.payresultShare = null;
    target.payresultComplete = null;

    // Clearing the listener drops the anonymous listener's reference to the activity, which it
    // captured through target.
    viewPayresultShare.setOnClickListener(null);
    viewPayresultShare = null;
    viewPayresultComplete.setOnClickListener(null);
    viewPayresultComplete = null;
  }
}
