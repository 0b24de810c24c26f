/*
 * Connects the views of the quick-register third screen to QuickRegisterThreeActivity. The
 * constructor finds each view by id inside source, casts it to the field's type and stores it on
 * the target. Every photo, delete and submit view gets a debouncing click listener that calls
 * target.onClick, which tells them apart by view id. The ticket1 frame layout is only looked up
 * and gets no listener. Views with listeners are also kept here so unbind can remove those
 * listeners; unbind may run once, and a second call throws.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class QuickRegisterThreeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private QuickRegisterThreeActivity target;

  /**
   * These fields keep the same view instances that received listeners, so unbind can detach them
   * after the target's fields are nulled.
   */
  private View applytableView;

  private View applytableDelView;

  private View ticket1View;

  private View ticket1DelView;

  private View ticket2View;

  private View ticket2DelView;

  private View submitView;

  public QuickRegisterThreeActivity_ViewBinding(final QuickRegisterThreeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source. castView
    // throws the same exception if the view is not an ImageView, so layout mismatches fail at bind
    // time.
    view = Utils.findRequiredView(source, R.id.quickregisterthree_applytable, "field 'quickregisterthreeApplytable' and method 'onClick'");
    target.quickregisterthreeApplytable = Utils.castView(view, R.id.quickregisterthree_applytable, "field 'quickregisterthreeApplytable'", ImageView.class);
    applytableView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open the gallery twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quickregisterthree_applytable_del, "field 'quickregisterthreeApplytableDel' and method 'onClick'");
    target.quickregisterthreeApplytableDel = Utils.castView(view, R.id.quickregisterthree_applytable_del, "field 'quickregisterthreeApplytableDel'", ImageView.class);
    applytableDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quickregisterthree_ticket1, "field 'quickregisterthreeTicket1' and method 'onClick'");
    target.quickregisterthreeTicket1 = Utils.castView(view, R.id.quickregisterthree_ticket1, "field 'quickregisterthreeTicket1'", ImageView.class);
    ticket1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quickregisterthree_ticket1_del, "field 'quickregisterthreeTicket1Del' and method 'onClick'");
    target.quickregisterthreeTicket1Del = Utils.castView(view, R.id.quickregisterthree_ticket1_del, "field 'quickregisterthreeTicket1Del'", ImageView.class);
    ticket1DelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The frame layout is bound only as a field, since it has no click handler.
    target.quickregisterthreeTicket1Fl = Utils.findRequiredViewAsType(source, R.id.quickregisterthree_ticket1_fl, "field 'quickregisterthreeTicket1Fl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.quickregisterthree_ticket2, "field 'quickregisterthreeTicket2' and method 'onClick'");
    target.quickregisterthreeTicket2 = Utils.castView(view, R.id.quickregisterthree_ticket2, "field 'quickregisterthreeTicket2'", ImageView.class);
    ticket2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quickregisterthree_ticket2_del, "field 'quickregisterthreeTicket2Del' and method 'onClick'");
    target.quickregisterthreeTicket2Del = Utils.castView(view, R.id.quickregisterthree_ticket2_del, "field 'quickregisterthreeTicket2Del'", ImageView.class);
    ticket2DelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quickregisterthree_submit, "field 'quickregisterthreeSubmit' and method 'onClick'");
    target.quickregisterthreeSubmit = Utils.castView(view, R.id.quickregisterthree_submit, "field 'quickregisterthreeSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    QuickRegisterThreeActivity target = this.target;
    // A repeated unbind fails here instead of acting on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, activity code must not use them.
    target.quickregisterthreeApplytable = null;
    target.quickregisterthreeApplytableDel = null;
    target.quickregisterthreeTicket1 = null;
    target.quickregisterthreeTicket1Del = null;
    target.quickregisterthreeTicket1Fl = null;
    target.quickregisterthreeTicket2 = null;
    target.quickregisterthreeTicket2Del = null;
    target.quickregisterthreeSubmit = null;

    // Each listener is an anonymous class that captures target. Removing it stops the views from
    // keeping the activity reachable.
    applytableView.setOnClickListener(null);
    applytableView = null;
    applytableDelView.setOnClickListener(null);
    applytableDelView = null;
    ticket1View.setOnClickListener(null);
    ticket1View = null;
    ticket1DelView.setOnClickListener(null);
    ticket1DelView = null;
    ticket2View.setOnClickListener(null);
    ticket2View = null;
    ticket2DelView.setOnClickListener(null);
    ticket2DelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
