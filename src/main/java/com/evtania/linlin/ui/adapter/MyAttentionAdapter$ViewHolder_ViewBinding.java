/*
 * Binds the index, head and name views of one MyAttentionAdapter row to its ViewHolder fields, and
 * clears them again. The constructor looks up each view by id inside the source view and checks
 * its class. unbind nulls the same fields and can run only once per binding.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAttentionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyAttentionAdapter.ViewHolder target;

    /**
     * Each lookup throws if the id is absent under source or the view has another class. The
     * quoted field name is used in that error.
     */
    public MyAttentionAdapter$ViewHolder_ViewBinding(MyAttentionAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemMyattentionIndex = Utils.findRequiredViewAsType(source, R.id.item_myattention_index, "field 'itemMyattentionIndex'", TextView.class);
        target.itemMyattentionHead = Utils.findRequiredViewAsType(source, R.id.item_myattention_head, "field 'itemMyattentionHead'", CircleImageView.class);
        target.itemMyattentionName = Utils.findRequiredViewAsType(source, R.id.item_myattention_name, "field 'itemMyattentionName'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulling this.target before clearing the fields makes a repeated unbind call throw at the
        // null check.
        MyAttentionAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemMyattentionIndex = null;
        target.itemMyattentionHead = null;
        target.itemMyattentionName = null;
    }
}
