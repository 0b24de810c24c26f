/*
 * Connects the index-letter and name views of a city row to ChoseCityAdapter.ViewHolder, and
 * clears them on unbind. ButterKnife.bind in the holder's constructor finds this class by its
 * name.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class ChoseCityAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind nulls it.
     */
    private ChoseCityAdapter.ViewHolder target;

    public ChoseCityAdapter$ViewHolder_ViewBinding(ChoseCityAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row lacks the id or the view is not a TextView.
        target.itemChosecityIndex = Utils.findRequiredViewAsType(source, R.id.item_chosecity_index, "field 'itemChosecityIndex'", TextView.class);
        target.itemChosecityName = Utils.findRequiredViewAsType(source, R.id.item_chosecity_name, "field 'itemChosecityName'", TextView.class);
    }

    @Override
    public void unbind() {
        ChoseCityAdapter.ViewHolder target = this.target;
        // Unbinding twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemChosecityIndex = null;
        target.itemChosecityName = null;
    }
}
