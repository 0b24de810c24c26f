/*
 * Forwards taps on the two invite options to InviteMemberActivity.onClick and removes those
 * listeners in unbind. The activity has no bound view fields, so only the two views and their
 * debouncing listeners are tracked.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

/**
 * 邀请成员
 */

public class InviteMemberActivity_ViewBinding implements Unbinder {
  private InviteMemberActivity target;

  /**
   * Both view fields exist only so unbind can detach their listeners.
   */
  private View attentionView;

  private View phoneOrLinlinnumView;

  public InviteMemberActivity_ViewBinding(final InviteMemberActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method, and ButterKnife reports it if this id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.invite_member_attention, "method 'onClick'");
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_member_phone_or_linlinnum, "method 'onClick'");
    phoneOrLinlinnumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws. Since the activity has no bound fields, unbinding only clears the
    // target and the two listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    attentionView.setOnClickListener(null);
    attentionView = null;
    phoneOrLinlinnumView.setOnClickListener(null);
    phoneOrLinlinnumView = null;
  }
}
