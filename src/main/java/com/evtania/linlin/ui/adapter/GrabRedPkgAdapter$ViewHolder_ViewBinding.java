/*
 * Looks up the status image and the title text of a red-packet row, stores them in the holder, and
 * nulls both on unbind. A second unbind throws IllegalStateException.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class GrabRedPkgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GrabRedPkgAdapter.ViewHolder viewHolder;

  public GrabRedPkgAdapter$ViewHolder_ViewBinding(GrabRedPkgAdapter.ViewHolder target,
      View source) {
    this.viewHolder = target;

    target.itemGrabredpkgStatus = Utils.findRequiredViewAsType(source, R.id.item_grabredpkg_status, "field 'itemGrabredpkgStatus'", ImageView.class);
    // The title must be a TextView because the holder reads its text size right after binding.
    target.itemGrabredpkgTitle = Utils.findRequiredViewAsType(source, R.id.item_grabredpkg_title, "field 'itemGrabredpkgTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GrabRedPkgAdapter.ViewHolder target = this.viewHolder;
    // The holder reference was nulled by the first unbind, so a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    target.itemGrabredpkgStatus = null;
    target.itemGrabredpkgTitle = null;
  }
}
