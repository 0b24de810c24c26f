/*
 * Binds the image, tip icon and title of one MyGridViewAdapter cell to its ViewHolder fields, and
 * clears them again. The constructor looks up each view by id inside the source view and checks
 * its class. unbind nulls the fields and works only once per binding.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class MyGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyGridViewAdapter.ViewHolder target;

    /**
     * A missing id or a view of another class makes the lookup throw, with the quoted field name
     * in the message.
     */
    public MyGridViewAdapter$ViewHolder_ViewBinding(MyGridViewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemMyGvImg = Utils.findRequiredViewAsType(source, R.id.item_my_gv_img, "field 'itemMyGvImg'", ImageView.class);
        target.itemMyGvTips = Utils.findRequiredViewAsType(source, R.id.item_my_gv_tips, "field 'itemMyGvTips'", ImageView.class);
        target.itemMyGvTitle = Utils.findRequiredViewAsType(source, R.id.item_my_gv_title, "field 'itemMyGvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Dropping this.target first means a second unbind call throws at the null check.
        MyGridViewAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemMyGvImg = null;
        target.itemMyGvTips = null;
        target.itemMyGvTitle = null;
    }
}
