/*
 * Binds the three row views of InviteMemberByAttentionAdapter to its ViewHolder fields, and clears
 * them again. The constructor looks up each view by id inside the row's source view and checks its
 * class. unbind then nulls the same fields and may run only once per binding.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteMemberByAttentionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InviteMemberByAttentionAdapter.ViewHolder target;

    /**
     * Each lookup throws if the id is not found under source or the view is not of the requested
     * class. The quoted field name is put into that error message.
     */
    public InviteMemberByAttentionAdapter$ViewHolder_ViewBinding(InviteMemberByAttentionAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemImbaHead = Utils.findRequiredViewAsType(source, R.id.item_imba_head, "field 'itemImbaHead'", CircleImageView.class);
        target.itemImbaName = Utils.findRequiredViewAsType(source, R.id.item_imba_name, "field 'itemImbaName'", TextView.class);
        target.itemImbaCheck = Utils.findRequiredViewAsType(source, R.id.item_imba_check, "field 'itemImbaCheck'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and then nulling the field makes a second unbind call throw
        // instead of clearing the fields twice.
        InviteMemberByAttentionAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemImbaHead = null;
        target.itemImbaName = null;
        target.itemImbaCheck = null;
    }
}
