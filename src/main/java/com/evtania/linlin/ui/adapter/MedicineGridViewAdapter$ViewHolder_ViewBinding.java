/*
 * Binds the seven cell views of MedicineGridViewAdapter to its ViewHolder fields, and clears them
 * on unbind. The constructor looks up each view by id inside the cell's source view and checks its
 * class. unbind nulls the same fields and works only once per binding, because it drops its own
 * reference first.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.RoundAngleImageView;

public class MedicineGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MedicineGridViewAdapter.ViewHolder target;

    /**
     * A missing id or a view of another class makes the lookup throw, and the quoted field name
     * appears in that message. The adapter later casts itemMedicineAddGood's layout params to
     * RelativeLayout.LayoutParams, so that image must sit in a RelativeLayout in the cell layout.
     */
    public MedicineGridViewAdapter$ViewHolder_ViewBinding(MedicineGridViewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemMedicineShopLogo = Utils.findRequiredViewAsType(source, R.id.item_medicine_shop_logo, "field 'itemMedicineShopLogo'", RoundAngleImageView.class);
        target.itemMedicineShopName = Utils.findRequiredViewAsType(source, R.id.item_medicine_shop_name, "field 'itemMedicineShopName'", TextView.class);
        target.itemMedicineShopVip = Utils.findRequiredViewAsType(source, R.id.item_medicine_shop_vip, "field 'itemMedicineShopVip'", TextView.class);
        target.itemMedicineShopLable = Utils.findRequiredViewAsType(source, R.id.item_medicine_shop_lable, "field 'itemMedicineShopLable'", FrameLayout.class);
        target.itemMedicineShopLableSub = Utils.findRequiredViewAsType(source, R.id.item_medicine_shop_lable_sub, "field 'itemMedicineShopLableSub'", TextView.class);
        target.itemMedicineShopLableDedu = Utils.findRequiredViewAsType(source, R.id.item_medicine_shop_lable_dedu, "field 'itemMedicineShopLableDedu'", TextView.class);
        target.itemMedicineAddGood = Utils.findRequiredViewAsType(source, R.id.item_medicine_add_good, "field 'itemMedicineAddGood'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before the fields makes any later unbind call reach the null check
        // and throw instead of clearing twice.
        MedicineGridViewAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemMedicineShopLogo = null;
        target.itemMedicineShopName = null;
        target.itemMedicineShopVip = null;
        target.itemMedicineShopLable = null;
        target.itemMedicineShopLableSub = null;
        target.itemMedicineShopLableDedu = null;
        target.itemMedicineAddGood = null;
    }
}
