/*
 * Binds the single section-title TextView of GroupAdapter.ViewHolderGroup by resource id in the
 * constructor, and clears it again in unbind.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class GroupAdapter$ViewHolderGroup_ViewBinding implements Unbinder {
    private GroupAdapter.ViewHolderGroup target;

    public GroupAdapter$ViewHolderGroup_ViewBinding(GroupAdapter.ViewHolderGroup target, View source) {
        this.target = target;

        target.itemGroupName = Utils.findRequiredViewAsType(source, R.id.item_group_name, "field 'itemGroupName'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupAdapter.ViewHolderGroup target = this.target;
        // Clearing target first means a repeated unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemGroupName = null;
    }
}
