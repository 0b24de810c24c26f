/*
 * Connects the views of InviteMemberByAttentionActivity's layout to its fields and routes their
 * events to it. The constructor looks up each id in source, casts the view and stores it on
 * target. The select-all checkbox and its row both forward clicks to target.onClick, and the list
 * forwards item clicks to target.onItemClick. The three views given listeners are kept in fields
 * so unbind can detach them. unbind may run once; a second call throws IllegalStateException.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class InviteMemberByAttentionActivity_ViewBinding implements Unbinder {
  private InviteMemberByAttentionActivity target;

  private View checkView;
  private View rlView;
  private View listView;

  public InviteMemberByAttentionActivity_ViewBinding(final InviteMemberByAttentionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails immediately, naming the quoted field, when the layout lacks the
    // id or the view has another type.
    target.invitememberByAttentionContent = Utils.findRequiredViewAsType(source, R.id.invitemember_by_attention_content, "field 'invitememberByAttentionContent'", LinearLayout.class);
    target.invitememberByAttentionCount = Utils.findRequiredViewAsType(source, R.id.invitemember_by_attention_count, "field 'invitememberByAttentionCount'", TextView.class);
    // Found untyped first so the same View can be kept in checkView and given a listener, then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.invitemember_by_attention_check, "field 'invitememberByAttentionCheck' and method 'onClick'");
    target.invitememberByAttentionCheck = Utils.castView(view, R.id.invitemember_by_attention_check, "field 'invitememberByAttentionCheck'", CheckBox.class);
    checkView = view;
    // The debouncing listener ignores rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitemember_by_attention_rl, "field 'invitememberByAttentionRl' and method 'onClick'");
    target.invitememberByAttentionRl = Utils.castView(view, R.id.invitemember_by_attention_rl, "field 'invitememberByAttentionRl'", RelativeLayout.class);
    rlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitemember_by_attention_lv, "field 'invitememberByAttentionLv' and method 'onItemClick'");
    target.invitememberByAttentionLv = Utils.castView(view, R.id.invitemember_by_attention_lv, "field 'invitememberByAttentionLv'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.invitememberByAttentionNull = Utils.findRequiredViewAsType(source, R.id.invitemember_by_attention_null, "field 'invitememberByAttentionNull'", ImageView.class);
  }

  @Override
  public void unbind() {
    InviteMemberByAttentionActivity target = this.target;
    // target is cleared on the first unbind, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitememberByAttentionContent = null;
    target.invitememberByAttentionCount = null;
    target.invitememberByAttentionCheck = null;
    target.invitememberByAttentionRl = null;
    target.invitememberByAttentionLv = null;
    target.invitememberByAttentionNull = null;

    // Listeners are removed so these views no longer reach back to the activity.
    checkView.setOnClickListener(null);
    checkView = null;
    rlView.setOnClickListener(null);
    rlView = null;
    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}
