/*
 * Binds GroupFragment's three view fields from the inflated layout and nulls them on unbind; it
 * attaches no listeners.
 */
package com.evtania.linlin.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  public GroupFragment_ViewBinding(GroupFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is of another
    // type.
    target.groupContent = Utils.findRequiredViewAsType(source, R.id.group_content, "field 'groupContent'", FrameLayout.class);
    target.groupNull = Utils.findRequiredViewAsType(source, R.id.group_null, "field 'groupNull'", TextView.class);
    target.groupElistview = Utils.findRequiredViewAsType(source, R.id.group_elistview, "field 'groupElistview'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    GroupFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupContent = null;
    target.groupNull = null;
    target.groupElistview = null;
  }
}
