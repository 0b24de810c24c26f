/*
 * Connects the picture and label views of a qualification row to
 * BusinessQualificationAdapter.ViewHolder, and clears them on unbind. ButterKnife.bind in the
 * holder's constructor locates this class by its name.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class BusinessQualificationAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is null after unbind.
     */
    private BusinessQualificationAdapter.ViewHolder target;

    public BusinessQualificationAdapter$ViewHolder_ViewBinding(BusinessQualificationAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row lacks the id or the view has the wrong type.
        target.itemBqPic = Utils.findRequiredViewAsType(source, R.id.item_bq_pic, "field 'itemBqPic'", ImageView.class);
        target.itemBqName = Utils.findRequiredViewAsType(source, R.id.item_bq_name, "field 'itemBqName'", TextView.class);
    }

    @Override
    public void unbind() {
        BusinessQualificationAdapter.ViewHolder target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemBqPic = null;
        target.itemBqName = null;
    }
}
