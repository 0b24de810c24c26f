/*
 * Looks up the four views of a RedpkgGetDetailAdapter.ViewHolder under the row view and stores
 * them on the holder: the circular head image and the money, name and time texts. unbind clears
 * them again. Each lookup needs the id to exist with the stated type, or binding throws with a
 * message naming the field.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedpkgGetDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind throws instead of clearing again.
   */
  private RedpkgGetDetailAdapter.ViewHolder target;

  public RedpkgGetDetailAdapter$ViewHolder_ViewBinding(RedpkgGetDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemRedpkggetdetailHead = Utils.findRequiredViewAsType(source, R.id.item_redpkggetdetail_head, "field 'itemRedpkggetdetailHead'", CircleImageView.class);
    target.itemRedpkggetdetailMoney = Utils.findRequiredViewAsType(source, R.id.item_redpkggetdetail_money, "field 'itemRedpkggetdetailMoney'", TextView.class);
    target.itemRedpkggetdetailName = Utils.findRequiredViewAsType(source, R.id.item_redpkggetdetail_name, "field 'itemRedpkggetdetailName'", TextView.class);
    target.itemRedpkggetdetailTime = Utils.findRequiredViewAsType(source, R.id.item_redpkggetdetail_time, "field 'itemRedpkggetdetailTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RedpkgGetDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped first, then each view field, so the holder has no views
    // after this call.
    this.target = null;

    target.itemRedpkggetdetailHead = null;
    target.itemRedpkggetdetailMoney = null;
    target.itemRedpkggetdetailName = null;
    target.itemRedpkggetdetailTime = null;
  }
}
