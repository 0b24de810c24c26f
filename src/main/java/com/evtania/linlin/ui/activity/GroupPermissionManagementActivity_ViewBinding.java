/*
 * Connects GroupPermissionManagementActivity to its layout. The constructor finds the count
 * TextView and the two rows, and sends clicks on either row to the activity's single onClick
 * through DebouncingOnClickListener. unbind nulls the activity's fields and removes both click
 * listeners.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class GroupPermissionManagementActivity_ViewBinding implements Unbinder {
  private GroupPermissionManagementActivity target;

  /**
   * The row views are also kept here because unbind clears the activity's own fields. These copies
   * are the only way left to reach the views and remove their listeners.
   */
  private View gagView;

  private View transView;

  public GroupPermissionManagementActivity_ViewBinding(final GroupPermissionManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvGagedNumber = Utils.findRequiredViewAsType(source, R.id.tv_gaged_number, "field 'mTvGagedNumber'", TextView.class);
    // The description string appears in the error raised when the id is missing from the layout,
    // so it names both the field and the click method that need this view.
    view = Utils.findRequiredView(source, R.id.rl_group_management_gag, "field 'mRlGag' and method 'onClick'");
    target.mRlGag = Utils.castView(view, R.id.rl_group_management_gag, "field 'mRlGag'", RelativeLayout.class);
    gagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_management_trans, "field 'mRlTrans' and method 'onClick'");
    target.mRlTrans = Utils.castView(view, R.id.group_management_trans, "field 'mRlTrans'", RelativeLayout.class);
    transView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupPermissionManagementActivity target = this.target;
    // target is nulled first, so a repeated unbind fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGagedNumber = null;
    target.mRlGag = null;
    target.mRlTrans = null;

    // Each listener holds a reference to target, so it is detached so the view no longer reaches
    // the activity.
    gagView.setOnClickListener(null);
    gagView = null;
    transView.setOnClickListener(null);
    transView = null;
  }
}
