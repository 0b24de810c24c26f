/*
 * Binds the four @BindView fields of MyAttentionFragment by looking each view up by ID in the
 * given source view and casting it to the field's type. The constructor fills the fields, and
 * unbind nulls them and drops the fragment reference.
 */
package com.evtania.linlin.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.WaveSideBar;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyAttentionFragment_ViewBinding implements Unbinder {
  private MyAttentionFragment target;

  public MyAttentionFragment_ViewBinding(MyAttentionFragment target, View source) {
    this.target = target;

    target.myattentionRecyclerview = Utils.findRequiredViewAsType(source, R.id.myattention_recyclerview, "field 'myattentionRecyclerview'", LRecyclerView.class);
    target.myattentionNull = Utils.findRequiredViewAsType(source, R.id.myattention_null, "field 'myattentionNull'", ImageView.class);
    target.myattentionSlidebar = Utils.findRequiredViewAsType(source, R.id.myattention_slidebar, "field 'myattentionSlidebar'", WaveSideBar.class);
    target.myattentionContent = Utils.findRequiredViewAsType(source, R.id.myattention_content, "field 'myattentionContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyAttentionFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myattentionRecyclerview = null;
    target.myattentionNull = null;
    target.myattentionSlidebar = null;
    target.myattentionContent = null;
  }
}
