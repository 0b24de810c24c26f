/*
 * Connects the image and title views of an advert row to ChoseAdvertAdapter.ViewHolder, and clears
 * them on unbind. ButterKnife.bind in the holder's constructor finds this class by its name.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class ChoseAdvertAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is null once unbind has run.
     */
    private ChoseAdvertAdapter.ViewHolder target;

    public ChoseAdvertAdapter$ViewHolder_ViewBinding(ChoseAdvertAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row lacks the id or the view has another type.
        target.itemChoseadvertImg = Utils.findRequiredViewAsType(source, R.id.item_choseadvert_img, "field 'itemChoseadvertImg'", ImageView.class);
        target.itemChoseadvertTitle = Utils.findRequiredViewAsType(source, R.id.item_choseadvert_title, "field 'itemChoseadvertTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ChoseAdvertAdapter.ViewHolder target = this.target;
        // A repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemChoseadvertImg = null;
        target.itemChoseadvertTitle = null;
    }
}
