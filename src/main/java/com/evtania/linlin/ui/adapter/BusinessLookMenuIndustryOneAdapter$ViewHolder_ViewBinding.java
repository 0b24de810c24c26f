/*
 * Fills the single name field of a BusinessLookMenuIndustryOneAdapter.ViewHolder from a row view
 * by resource id, and nulls it on unbind, which may run only once.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class BusinessLookMenuIndustryOneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessLookMenuIndustryOneAdapter.ViewHolder target;

  public BusinessLookMenuIndustryOneAdapter$ViewHolder_ViewBinding(BusinessLookMenuIndustryOneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The view must exist under source as a TextView; otherwise the lookup fails, naming the
    // quoted field.
    target.businesslookMenuIndustryoneName = Utils.findRequiredViewAsType(source, R.id.businesslook_menu_industryone_name, "field 'businesslookMenuIndustryoneName'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessLookMenuIndustryOneAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businesslookMenuIndustryoneName = null;
  }
}
