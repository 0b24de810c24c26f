/*
 * Connects the three views of a filter-menu row to the fields of
 * BusinessLookMenuSiftAdapter.ViewHolder, and later releases them. ButterKnife.bind in the
 * holder's constructor finds this class by its name and runs the constructor. unbind then drops
 * the references.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class BusinessLookMenuSiftAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is set to null once unbind has run.
     */
    private BusinessLookMenuSiftAdapter.ViewHolder target;

    public BusinessLookMenuSiftAdapter$ViewHolder_ViewBinding(BusinessLookMenuSiftAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or holds a view of another type, so the row
        // layout must provide all three.
        target.businesslookMenucityHook = Utils.findRequiredViewAsType(source, R.id.businesslook_menucity_hook, "field 'businesslookMenucityHook'", ImageView.class);
        target.businesslookMenucityArea = Utils.findRequiredViewAsType(source, R.id.businesslook_menucity_area, "field 'businesslookMenucityArea'", TextView.class);
        target.businesslookMenucityContent = Utils.findRequiredViewAsType(source, R.id.businesslook_menucity_content, "field 'businesslookMenucityContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BusinessLookMenuSiftAdapter.ViewHolder target = this.target;
        // Calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.businesslookMenucityHook = null;
        target.businesslookMenucityArea = null;
        target.businesslookMenucityContent = null;
    }
}
