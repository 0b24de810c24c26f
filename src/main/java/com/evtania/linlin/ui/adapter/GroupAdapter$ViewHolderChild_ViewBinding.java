/*
 * Connects the child-row fields of GroupAdapter.ViewHolderChild to the views of an inflated group
 * row, and releases them again. The constructor looks up each view by resource id in the source
 * view and assigns it to the matching holder field. unbind clears those fields and the stored
 * target, so each binding can be released only once.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.RoundAngleImageView;

public class GroupAdapter$ViewHolderChild_ViewBinding implements Unbinder {
    private GroupAdapter.ViewHolderChild target;

    public GroupAdapter$ViewHolderChild_ViewBinding(GroupAdapter.ViewHolderChild target, View source) {
        this.target = target;

        target.itemGroupChildHead = Utils.findRequiredViewAsType(source, R.id.item_group_child_head, "field 'itemGroupChildHead'", RoundAngleImageView.class);
        target.itemGroupChildUnreadCount = Utils.findRequiredViewAsType(source, R.id.item_group_child_unread_count, "field 'itemGroupChildUnreadCount'", TextView.class);
        target.itemGroupChildName = Utils.findRequiredViewAsType(source, R.id.item_group_child_name, "field 'itemGroupChildName'", TextView.class);
        target.itemGroupChildMemberNumber = Utils.findRequiredViewAsType(source, R.id.item_group_child_member_number, "field 'itemGroupChildMemberNumber'", TextView.class);
        target.itemGroupChildDes = Utils.findRequiredViewAsType(source, R.id.item_group_child_des, "field 'itemGroupChildDes'", TextView.class);
        // The divider is fetched as a plain View without a type check, unlike the other five
        // fields.
        target.itemGroupChildDivider = Utils.findRequiredView(source, R.id.item_group_child_divider, "field 'itemGroupChildDivider'");
    }

    @Override
    public void unbind() {
        GroupAdapter.ViewHolderChild target = this.target;
        // A second unbind finds target already null and throws, which is what enforces the
        // once-only rule.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemGroupChildHead = null;
        target.itemGroupChildUnreadCount = null;
        target.itemGroupChildName = null;
        target.itemGroupChildMemberNumber = null;
        target.itemGroupChildDes = null;
        target.itemGroupChildDivider = null;
    }
}
