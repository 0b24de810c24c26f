/*
 * Connects a GroupGagManagementActivity to its layout by finding the content area, the member
 * list, the submit text and the search bar under the given root. Clicks on the submit text and the
 * search bar both go to the activity's single onClick, which switches on the view id. unbind
 * clears the fields and both listeners, and a second call throws.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class GroupGagManagementActivity_ViewBinding implements Unbinder {
  private GroupGagManagementActivity target;

  /**
   * Kept so that unbind can remove the click listener from the submit view.
   */
  private View viewTvSubmit;

  /**
   * Kept so that unbind can remove the click listener from the search bar.
   */
  private View viewRlGroupGagSearch;

  public GroupGagManagementActivity_ViewBinding(final GroupGagManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRlGroupGagContent = Utils.findRequiredViewAsType(source, R.id.rl_group_gag_content, "field 'mRlGroupGagContent'", RelativeLayout.class);
    target.mLrlGroupGag = Utils.findRequiredViewAsType(source, R.id.lrl_group_gag, "field 'mLrlGroupGag'", LRecyclerView.class);
    // The description string names both the field and the onClick method, so an error about a
    // missing tv_submit view tells which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    viewTvSubmit = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so one quick double tap starts only one submit step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_gag_search, "field 'mRlGroupGagSearch' and method 'onClick'");
    target.mRlGroupGagSearch = Utils.castView(view, R.id.rl_group_gag_search, "field 'mRlGroupGagSearch'", RelativeLayout.class);
    viewRlGroupGagSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupGagManagementActivity target = this.target;
    // target is set to null below, so calling unbind twice ends here with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlGroupGagContent = null;
    target.mLrlGroupGag = null;
    target.mTvSubmit = null;
    target.mRlGroupGagSearch = null;

    // The listeners are cleared so that neither view can still call into the released activity
    // after unbind.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewRlGroupGagSearch.setOnClickListener(null);
    viewRlGroupGagSearch = null;
  }
}
