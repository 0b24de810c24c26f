/*
 * Binds the activity's one list view by id, throwing if it is missing or of another type. unbind
 * clears that field, and a second unbind throws.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

import io.rong.imkit.widget.AutoRefreshListView;

public class SystemConversationActivity_ViewBinding implements Unbinder {
  private SystemConversationActivity target;

  public SystemConversationActivity_ViewBinding(SystemConversationActivity target, View source) {
    this.target = target;

    target.systemConversationListview = Utils.findRequiredViewAsType(source, R.id.system_conversation_listview, "field 'systemConversationListview'", AutoRefreshListView.class);
  }

  @Override
  public void unbind() {
    SystemConversationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemConversationListview = null;
  }
}
