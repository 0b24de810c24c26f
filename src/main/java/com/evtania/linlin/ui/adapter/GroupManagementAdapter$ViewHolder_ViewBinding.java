/*
 * Connects the head image, name and gag marker of a group-management cell to
 * GroupManagementAdapter.ViewHolder by resource id, and clears them again in unbind.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupManagementAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GroupManagementAdapter.ViewHolder target;

    public GroupManagementAdapter$ViewHolder_ViewBinding(GroupManagementAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemGmHead = Utils.findRequiredViewAsType(source, R.id.item_gm_head, "field 'itemGmHead'", CircleImageView.class);
        target.itemGmName = Utils.findRequiredViewAsType(source, R.id.item_gm_name, "field 'itemGmName'", TextView.class);
        // ivGagged is the marker that getView shows only for gagged members and hides on the
        // invite cell.
        target.ivGagged = Utils.findRequiredViewAsType(source, R.id.iv_is_gagged, "field 'ivGagged'", ImageView.class);
    }

    @Override
    public void unbind() {
        GroupManagementAdapter.ViewHolder target = this.target;
        // A repeated unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemGmHead = null;
        target.itemGmName = null;
        target.ivGagged = null;
    }
}
