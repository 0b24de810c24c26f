/*
 * Connects the eight views of a store card to the fields of BusinessStoreAdapter.ViewHolder, and
 * releases them on unbind. ButterKnife.bind in the holder's constructor finds this class by its
 * name and runs the constructor, which looks up each view in the inflated card. The same eight
 * fields are assigned here and nulled in unbind, so a view added to the holder needs a line in
 * both places.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class BusinessStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private BusinessStoreAdapter.ViewHolder target;

    public BusinessStoreAdapter$ViewHolder_ViewBinding(BusinessStoreAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the card has no view with that id or the view is not of the given
        // type, so item_business_store must contain all eight ids.
        target.itemBusinessStoreImg = Utils.findRequiredViewAsType(source, R.id.item_business_store_img, "field 'itemBusinessStoreImg'", ImageView.class);
        target.itemBusinessStoreLable = Utils.findRequiredViewAsType(source, R.id.item_business_store_lable, "field 'itemBusinessStoreLable'", TextView.class);
        target.itemBusinessStoreIntroduce = Utils.findRequiredViewAsType(source, R.id.item_business_store_introduce, "field 'itemBusinessStoreIntroduce'", TextView.class);
        target.itemBusinessStoreIndustry = Utils.findRequiredViewAsType(source, R.id.item_business_store_industry, "field 'itemBusinessStoreIndustry'", TextView.class);
        target.itemBusinessStoreName = Utils.findRequiredViewAsType(source, R.id.item_business_store_name, "field 'itemBusinessStoreName'", TextView.class);
        target.itemBusinessStoreAddress = Utils.findRequiredViewAsType(source, R.id.item_business_store_address, "field 'itemBusinessStoreAddress'", TextView.class);
        target.itemBusinessStoreRate = Utils.findRequiredViewAsType(source, R.id.item_business_store_rate, "field 'itemBusinessStoreRate'", TextView.class);
        target.itemBusinessStoreDistance = Utils.findRequiredViewAsType(source, R.id.item_business_store_distance, "field 'itemBusinessStoreDistance'", TextView.class);
    }

    @Override
    public void unbind() {
        BusinessStoreAdapter.ViewHolder target = this.target;
        // Unbinding twice fails here instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared only after the target reference is dropped, so each one is
        // reached through the local copy.
        target.itemBusinessStoreImg = null;
        target.itemBusinessStoreLable = null;
        target.itemBusinessStoreIntroduce = null;
        target.itemBusinessStoreIndustry = null;
        target.itemBusinessStoreName = null;
        target.itemBusinessStoreAddress = null;
        target.itemBusinessStoreRate = null;
        target.itemBusinessStoreDistance = null;
    }
}
