/*
 * Connects GroupManagementActivity's annotated fields to views in its layout and routes clicks to
 * its handlers. The constructor looks up each view by id and fails if a required view is missing
 * or has the wrong type. It assigns each view to the activity field and, for views with handlers,
 * installs a listener that forwards to onClick or onItemClick. The views that carry listeners are
 * also kept here so unbind can remove them. unbind may run only once, and afterwards every bound
 * field is null.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class GroupManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * removed.
   */
  private GroupManagementActivity target;

  /**
   * Kept only so unbind can detach the listener; the same holds for the other view fields below.
   */
  private View gridView;

  private View lookallView;

  private View quitView;

  private View nameView;

  private View memberManagementView;

  private View gagView;

  /**
   * source is the root whose descendants are searched by id; each lookup fails with the quoted
   * description if its view is absent.
   */
  public GroupManagementActivity_ViewBinding(final GroupManagementActivity target, View source) {
    this.target = target;

    View view;
    target.groupManagementMemberCount = Utils.findRequiredViewAsType(source, R.id.group_management_member_count, "field 'groupManagementMemberCount'", TextView.class);
    target.groupManagementMember = Utils.findRequiredViewAsType(source, R.id.group_management_member, "field 'groupManagementMember'", RelativeLayout.class);
    // The lookup and the cast are split because the untyped view is also needed for wiring the
    // listener and for the gridView field.
    view = Utils.findRequiredView(source, R.id.group_management_gridview, "field 'groupManagementGridview' and method 'onItemClick'");
    target.groupManagementGridview = Utils.castView(view, R.id.group_management_gridview, "field 'groupManagementGridview'", GridView.class);
    gridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_management_lookall, "field 'groupManagementLookall' and method 'onClick'");
    target.groupManagementLookall = Utils.castView(view, R.id.group_management_lookall, "field 'groupManagementLookall'", TextView.class);
    lookallView = view;
    // DebouncingOnClickListener drops a tap that comes right after an accepted one, so a quick
    // double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This text view has no handler, so it is bound without keeping a reference here; the content
    // layout below is handled the same way.
    target.groupManagementMemberTv = Utils.findRequiredViewAsType(source, R.id.group_management_member_tv, "field 'groupManagementMemberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_management_name, "field 'groupManagementName' and method 'onClick'");
    target.groupManagementName = Utils.castView(view, R.id.group_management_name, "field 'groupManagementName'", RelativeLayout.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_management_membermangement, "field 'groupManagementMembermangement' and method 'onClick'");
    target.groupManagementMembermangement = Utils.castView(view, R.id.group_management_membermangement, "field 'groupManagementMembermangement'", RelativeLayout.class);
    memberManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_management_quit, "field 'groupManagementQuit' and method 'onClick'");
    target.groupManagementQuit = Utils.castView(view, R.id.group_management_quit, "field 'groupManagementQuit'", Button.class);
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.groupManagementContent = Utils.findRequiredViewAsType(source, R.id.group_management_content, "field 'groupManagementContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_group_management_gag, "field 'mRlGroupManagementGag' and method 'onClick'");
    target.mRlGroupManagementGag = Utils.castView(view, R.id.rl_group_management_gag, "field 'mRlGroupManagementGag'", RelativeLayout.class);
    gagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears target first, so a second call throws instead of running again. It then nulls the
   * activity's view references and removes the listeners so the views no longer call back into it.
   */
  @Override
  public void unbind() {
    GroupManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupManagementMemberCount = null;
    target.groupManagementMember = null;
    target.groupManagementGridview = null;
    target.groupManagementLookall = null;
    target.groupManagementMemberTv = null;
    target.groupManagementName = null;
    target.groupManagementMembermangement = null;
    target.groupManagementQuit = null;
    target.groupManagementContent = null;
    target.mRlGroupManagementGag = null;

    ((AdapterView<?>) gridView).setOnItemClickListener(null);
    gridView = null;
    lookallView.setOnClickListener(null);
    lookallView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    memberManagementView.setOnClickListener(null);
    memberManagementView = null;
    quitView.setOnClickListener(null);
    quitView = null;
    gagView.setOnClickListener(null);
    gagView = null;
  }
}
