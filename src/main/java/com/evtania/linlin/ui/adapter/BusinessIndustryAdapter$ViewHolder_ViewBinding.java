/*
 * Fills the image and title fields of a BusinessIndustryAdapter.ViewHolder from a grid cell by
 * resource id, and nulls them on unbind, which may run only once.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class BusinessIndustryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessIndustryAdapter.ViewHolder target;

  public BusinessIndustryAdapter$ViewHolder_ViewBinding(BusinessIndustryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both views must exist under source with these types; otherwise the lookup fails, naming the
    // quoted field.
    target.itemBusinessindustryImg = Utils.findRequiredViewAsType(source, R.id.item_businessindustry_img, "field 'itemBusinessindustryImg'", ImageView.class);
    target.itemBusinessindustryTitle = Utils.findRequiredViewAsType(source, R.id.item_businessindustry_title, "field 'itemBusinessindustryTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessIndustryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBusinessindustryImg = null;
    target.itemBusinessindustryTitle = null;
  }
}
