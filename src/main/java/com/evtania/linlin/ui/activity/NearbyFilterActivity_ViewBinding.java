/*
 * Binds the eight filter views of NearbyFilterActivity's layout into its fields by resource id and
 * clears them again in unbind. No listeners are attached here, because the activity sets its own
 * in initView. Each lookup throws IllegalStateException, citing the quoted field, if the id is
 * absent or the view is of another class.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.RangeSeekBar;

public class NearbyFilterActivity_ViewBinding implements Unbinder {
    private NearbyFilterActivity target;

    /**
     * The order of lookups has no effect, but all of them must succeed for the constructor to
     * return.
     */
    public NearbyFilterActivity_ViewBinding(NearbyFilterActivity target, View source) {
        this.target = target;

        target.nearbyFilterUsertype = Utils.findRequiredViewAsType(source, R.id.nearby_filter_usertype, "field 'nearbyFilterUsertype'", RadioGroup.class);
        target.nearbyFilterShoptype = Utils.findRequiredViewAsType(source, R.id.nearby_filter_shoptype, "field 'nearbyFilterShoptype'", RadioGroup.class);
        target.nearbyFilterShoptypeLl = Utils.findRequiredViewAsType(source, R.id.nearby_filter_shoptype_ll, "field 'nearbyFilterShoptypeLl'", LinearLayout.class);
        target.nearbyFilterSex = Utils.findRequiredViewAsType(source, R.id.nearby_filter_sex, "field 'nearbyFilterSex'", RadioGroup.class);
        target.nearbyFilterTime = Utils.findRequiredViewAsType(source, R.id.nearby_filter_time, "field 'nearbyFilterTime'", RadioGroup.class);
        target.nearbyFilterAgeHint = Utils.findRequiredViewAsType(source, R.id.nearby_filter_age_hint, "field 'nearbyFilterAgeHint'", TextView.class);
        target.nearbyFilterAgeSeekbar = Utils.findRequiredViewAsType(source, R.id.nearby_filter_age_seekbar, "field 'nearbyFilterAgeSeekbar'", RangeSeekBar.class);
        target.nearbyFilterOther = Utils.findRequiredViewAsType(source, R.id.nearby_filter_other, "field 'nearbyFilterOther'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NearbyFilterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.nearbyFilterUsertype = null;
        target.nearbyFilterShoptype = null;
        target.nearbyFilterShoptypeLl = null;
        target.nearbyFilterSex = null;
        target.nearbyFilterTime = null;
        target.nearbyFilterAgeHint = null;
        target.nearbyFilterAgeSeekbar = null;
        target.nearbyFilterOther = null;
    }
}
