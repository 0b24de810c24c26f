/*
 * Binds GroupMemberManagementActivity's four view fields from the layout. Clicks on the search row
 * go to onClick and list item clicks go to onItemClick. The search row's listener is debounced, so
 * a tap right after an accepted one is dropped, while the list listener forwards every item click.
 * The two views with listeners are kept so unbind can detach them, and unbind throws if it is
 * called a second time.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class GroupMemberManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and null after unbind, which marks the bindings as cleared.
   */
  private GroupMemberManagementActivity target;

  private View searchView;

  private View listView;

  public GroupMemberManagementActivity_ViewBinding(final GroupMemberManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.groupMmContent = Utils.findRequiredViewAsType(source, R.id.group_mm_content, "field 'groupMmContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.group_mm_search, "field 'groupMmSearch' and method 'onClick'");
    target.groupMmSearch = Utils.castView(view, R.id.group_mm_search, "field 'groupMmSearch'", RelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_mm_listview, "field 'groupMmListview' and method 'onItemClick'");
    target.groupMmListview = Utils.castView(view, R.id.group_mm_listview, "field 'groupMmListview'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.groupMmSearchNull = Utils.findRequiredViewAsType(source, R.id.group_mm_search_null, "field 'groupMmSearchNull'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupMemberManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeated call fails at the check above.
    this.target = null;

    target.groupMmContent = null;
    target.groupMmSearch = null;
    target.groupMmListview = null;
    target.groupMmSearchNull = null;

    searchView.setOnClickListener(null);
    searchView = null;
    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}
