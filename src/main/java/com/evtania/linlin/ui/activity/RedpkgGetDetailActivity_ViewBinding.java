/*
 * Connects RedpkgGetDetailActivity to its layout. The constructor finds each required view by id
 * in the source view, casts it and stores it in the matching activity field, and routes clicks on
 * the back view to the activity's onClick. unbind reverses this by nulling the fields and removing
 * the click listener. It can run only once, because a second call finds the target already cleared
 * and throws.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedpkgGetDetailActivity_ViewBinding implements Unbinder {
  private RedpkgGetDetailActivity target;

  /**
   * The back view is kept here so that unbind can remove the click listener installed on it.
   */
  private View backView;

  public RedpkgGetDetailActivity_ViewBinding(final RedpkgGetDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.redpkggetdetail_back, "field 'redpkggetdetailBack' and method 'onClick'");
    target.redpkggetdetailBack = Utils.castView(view, R.id.redpkggetdetail_back, "field 'redpkggetdetailBack'", RelativeLayout.class);
    backView = view;
    // The debouncing listener passes each click it accepts to onClick, which finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.redpkggetdetailHead = Utils.findRequiredViewAsType(source, R.id.redpkggetdetail_head, "field 'redpkggetdetailHead'", CircleImageView.class);
    target.redpkggetdetailOwner = Utils.findRequiredViewAsType(source, R.id.redpkggetdetail_owner, "field 'redpkggetdetailOwner'", TextView.class);
    target.redpkggetdetailTitle = Utils.findRequiredViewAsType(source, R.id.redpkggetdetail_title, "field 'redpkggetdetailTitle'", TextView.class);
    target.redpkggetdetailMoney = Utils.findRequiredViewAsType(source, R.id.redpkggetdetail_money, "field 'redpkggetdetailMoney'", TextView.class);
    target.redpkggetdetailCount = Utils.findRequiredViewAsType(source, R.id.redpkggetdetail_count, "field 'redpkggetdetailCount'", TextView.class);
    target.redpkggetdetailListview = Utils.findRequiredViewAsType(source, R.id.redpkggetdetail_listview, "field 'redpkggetdetailListview'", ListView.class);
  }

  @Override
  public void unbind() {
    RedpkgGetDetailActivity target = this.target;
    // The target reference also serves as the bound flag, so clearing it below marks the binding
    // as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redpkggetdetailBack = null;
    target.redpkggetdetailHead = null;
    target.redpkggetdetailOwner = null;
    target.redpkggetdetailTitle = null;
    target.redpkggetdetailMoney = null;
    target.redpkggetdetailCount = null;
    target.redpkggetdetailListview = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
