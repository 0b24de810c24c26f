/*
 * Fills the view fields of a NearbyAdapter.ViewHolder from an inflated row view and later clears
 * them. The constructor looks up each of the eleven views by resource id under the source view,
 * checks its type and stores it on the holder. unbind drops the holder and nulls the same fields.
 * unbind works once per binding, and a second call throws.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.RoundAngleImageView;

public class NearbyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  private NearbyAdapter.ViewHolder target;

  public NearbyAdapter$ViewHolder_ViewBinding(NearbyAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is absent under
    // source or the view is not of the requested class, so a layout missing any of these ids
    // cannot be bound.
    target.itemNearbyHead = Utils.findRequiredViewAsType(source, R.id.item_nearby_head, "field 'itemNearbyHead'", RoundAngleImageView.class);
    target.itemNearbyName = Utils.findRequiredViewAsType(source, R.id.item_nearby_name, "field 'itemNearbyName'", TextView.class);
    target.itemNearbyDistanceTime = Utils.findRequiredViewAsType(source, R.id.item_nearby_distance_time, "field 'itemNearbyDistanceTime'", TextView.class);
    target.itemNearbyJob = Utils.findRequiredViewAsType(source, R.id.item_nearby_job, "field 'itemNearbyJob'", TextView.class);
    target.itemNearbyAge = Utils.findRequiredViewAsType(source, R.id.item_nearby_age, "field 'itemNearbyAge'", TextView.class);
    target.itemNearbyProfile = Utils.findRequiredViewAsType(source, R.id.item_nearby_profile, "field 'itemNearbyProfile'", TextView.class);
    target.itemNearbyIdentityIcon = Utils.findRequiredViewAsType(source, R.id.item_nearby_identity_icon, "field 'itemNearbyIdentityIcon'", ImageView.class);
    target.itemNearbyIdentity = Utils.findRequiredViewAsType(source, R.id.item_nearby_identity, "field 'itemNearbyIdentity'", TextView.class);
    target.itemNearbyLabelBiz = Utils.findRequiredViewAsType(source, R.id.item_nearby_label_biz, "field 'itemNearbyLabelBiz'", ImageView.class);
    target.itemNearbyLabelLicense = Utils.findRequiredViewAsType(source, R.id.item_nearby_label_license, "field 'itemNearbyLabelLicense'", ImageView.class);
    target.itemNearbyLabelEntity = Utils.findRequiredViewAsType(source, R.id.item_nearby_label_entity, "field 'itemNearbyLabelEntity'", ImageView.class);
  }

  @Override
  public void unbind() {
    NearbyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of touching a released
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the holder before clearing the holder's fields.
    this.target = null;

    // Nulling every view field lets the row's views be released even if the holder object outlives
    // them; the holder's views must not be used after this.
    target.itemNearbyHead = null;
    target.itemNearbyName = null;
    target.itemNearbyDistanceTime = null;
    target.itemNearbyJob = null;
    target.itemNearbyAge = null;
    target.itemNearbyProfile = null;
    target.itemNearbyIdentityIcon = null;
    target.itemNearbyIdentity = null;
    target.itemNearbyLabelBiz = null;
    target.itemNearbyLabelLicense = null;
    target.itemNearbyLabelEntity = null;
  }
}
