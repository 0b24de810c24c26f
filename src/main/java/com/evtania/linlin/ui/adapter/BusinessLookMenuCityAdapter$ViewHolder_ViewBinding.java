/*
 * Fills the check mark, area name and row container fields of a
 * BusinessLookMenuCityAdapter.ViewHolder from a row view by resource id. Unbind nulls all three
 * and may be called only once.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class BusinessLookMenuCityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessLookMenuCityAdapter.ViewHolder target;

  public BusinessLookMenuCityAdapter$ViewHolder_ViewBinding(BusinessLookMenuCityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view must exist under source with the stated type; otherwise the lookup fails with a
    // message built from the quoted field name.
    target.businesslookMenucityHook = Utils.findRequiredViewAsType(source, R.id.businesslook_menucity_hook, "field 'businesslookMenucityHook'", ImageView.class);
    target.businesslookMenucityArea = Utils.findRequiredViewAsType(source, R.id.businesslook_menucity_area, "field 'businesslookMenucityArea'", TextView.class);
    target.businesslookMenucityContent = Utils.findRequiredViewAsType(source, R.id.businesslook_menucity_content, "field 'businesslookMenucityContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BusinessLookMenuCityAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.businesslookMenucityHook = null;
    target.businesslookMenucityArea = null;
    target.businesslookMenucityContent = null;
  }
}
