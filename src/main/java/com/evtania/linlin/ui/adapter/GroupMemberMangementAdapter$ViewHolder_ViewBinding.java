/*
 * Connects the avatar, name and checkbox of a member-selection row to
 * GroupMemberMangementAdapter.ViewHolder by resource id, and clears them in unbind so the holder
 * no longer references the row's views.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupMemberMangementAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GroupMemberMangementAdapter.ViewHolder target;

    public GroupMemberMangementAdapter$ViewHolder_ViewBinding(GroupMemberMangementAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemGroupmmHead = Utils.findRequiredViewAsType(source, R.id.item_groupmm_head, "field 'itemGroupmmHead'", CircleImageView.class);
        target.itemGroupmmName = Utils.findRequiredViewAsType(source, R.id.item_groupmm_name, "field 'itemGroupmmName'", TextView.class);
        // The checkbox is bound here, but its visibility is decided per row by the adapter.
        target.itemGroupmmCheck = Utils.findRequiredViewAsType(source, R.id.item_groupmm_check, "field 'itemGroupmmCheck'", CheckBox.class);
    }

    @Override
    public void unbind() {
        GroupMemberMangementAdapter.ViewHolder target = this.target;
        // Calling unbind a second time throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemGroupmmHead = null;
        target.itemGroupmmName = null;
        target.itemGroupmmCheck = null;
    }
}
