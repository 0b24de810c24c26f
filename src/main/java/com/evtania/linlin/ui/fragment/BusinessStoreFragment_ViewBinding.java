/*
 * Looks up the fragment's recycler view and empty-state text view by id in the inflated layout and
 * assigns them to its fields, failing if either is missing or has another type; unbind clears both
 * fields again.
 */
package com.evtania.linlin.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class BusinessStoreFragment_ViewBinding implements Unbinder {
  private BusinessStoreFragment target;

  public BusinessStoreFragment_ViewBinding(BusinessStoreFragment target, View source) {
    this.target = target;

    target.businessStoreRecycleview = Utils.findRequiredViewAsType(source, R.id.business_store_recycleview, "field 'businessStoreRecycleview'", LRecyclerView.class);
    target.businessStoreEmptyview = Utils.findRequiredViewAsType(source, R.id.business_store_emptyview, "field 'businessStoreEmptyview'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessStoreFragment target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businessStoreRecycleview = null;
    target.businessStoreEmptyview = null;
  }
}
