/*
 * Binds the nearby list and its empty-state image onto a NearbyFragment, throwing at construction
 * if either id is missing or has another widget type. unbind nulls both fields and throws if
 * called a second time.
 */
package com.evtania.linlin.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class NearbyFragment_ViewBinding implements Unbinder {
  private NearbyFragment target;

  public NearbyFragment_ViewBinding(NearbyFragment target, View source) {
    this.target = target;

    target.nearbyList = Utils.findRequiredViewAsType(source, R.id.nearby_list, "field 'nearbyList'", LRecyclerView.class);
    target.nearbyEmptyview = Utils.findRequiredViewAsType(source, R.id.nearby_emptyview, "field 'nearbyEmptyview'", ImageView.class);
  }

  @Override
  public void unbind() {
    NearbyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nearbyList = null;
    target.nearbyEmptyview = null;
  }
}
