/*
 * Binds the three TextViews of a red-packet message item into a RedMessegeProvider.ViewHolder, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * its name, which is the nested class name plus "_ViewBinding".
 */
package com.evtania.linlin.rongcloud;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class RedMessegeProvider$ViewHolder_ViewBinding implements Unbinder {
    private RedMessegeProvider.ViewHolder viewHolder;

    /**
     * findRequiredViewAsType throws if an id is missing or is not a TextView, so every view passed
     * in must contain all three ids.
     */
    public RedMessegeProvider$ViewHolder_ViewBinding(RedMessegeProvider.ViewHolder viewHolder, View view) {
        this.viewHolder = viewHolder;
        viewHolder.redPkgTitle = Utils.findRequiredViewAsType(view, R.id.red_pkg_title, "field 'redPkgTitle'", TextView.class);
        viewHolder.redPkgContent = Utils.findRequiredViewAsType(view, R.id.red_pkg_content, "field 'redPkgContent'", TextView.class);
        viewHolder.redPkgType = Utils.findRequiredViewAsType(view, R.id.red_pkg_type, "field 'redPkgType'", TextView.class);
    }

    @Override
    public void unbind() {
        // unbind may run only once; a second call finds the holder already nulled and throws
        // IllegalStateException.
        RedMessegeProvider.ViewHolder holder = this.viewHolder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.viewHolder = null;
            holder.redPkgTitle = null;
            holder.redPkgContent = null;
            holder.redPkgType = null;
        }
    }
}
