/*
 * Connects the five views of a gag-management row to GroupGagManagementAdapter.ViewHolder by
 * resource id, and releases them in unbind. The constructor assigns each field from the source
 * view with a type check. unbind clears the stored target first and then every field, and throws
 * if it is called again.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupGagManagementAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GroupGagManagementAdapter.ViewHolder target;

    public GroupGagManagementAdapter$ViewHolder_ViewBinding(GroupGagManagementAdapter.ViewHolder target, View source) {
        this.target = target;

        // This content layout is the click target the holder uses to toggle a member's tick.
        target.mRlItemContent = Utils.findRequiredViewAsType(source, R.id.rl_group_gag_item_content, "field 'mRlItemContent'", RelativeLayout.class);
        target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_group_gag_item_index, "field 'mTvIndex'", TextView.class);
        target.mCivHead = Utils.findRequiredViewAsType(source, R.id.civ_group_gag_item_head, "field 'mCivHead'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_group_gag_item_name, "field 'mTvName'", TextView.class);
        target.mCbGag = Utils.findRequiredViewAsType(source, R.id.cb_group_gag_item, "field 'mCbGag'", CheckBox.class);
    }

    @Override
    public void unbind() {
        GroupGagManagementAdapter.ViewHolder target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlItemContent = null;
        target.mTvIndex = null;
        target.mCivHead = null;
        target.mTvName = null;
        target.mCbGag = null;
    }
}
