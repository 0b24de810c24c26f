/*
 * Shows product records in a grid. Each cell has an image, a name, a price and an optional label
 * area. getView reuses the ViewHolder from a recycled cell's tag, or inflates
 * item_medicine_gridview and creates one. It then sets every view from the record at position i,
 * so nothing from a previously shown record remains. The label area and the alignment of the
 * add-good image depend on two flags on the record, which are checked in a fixed order.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.AppIndexWebBean;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.presenter2.ShopPresenter;
import com.evtania.linlin.ui.base.BaseListAdapter;
import com.evtania.linlin.ui.widgets.RoundAngleImageView;

import java.util.List;

public class MedicineGridViewAdapter extends BaseListAdapter<AppIndexWebBean.ProductPageBean.RecordsBean> {
    private ShopPresenter callback;
    public MedicineGridViewAdapter(Context context,ShopPresenter presenter,List<AppIndexWebBean.ProductPageBean.RecordsBean> data) {
        super(context, data);
        callback = presenter;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = getInflater().inflate(R.layout.item_medicine_gridview,viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        AppIndexWebBean.ProductPageBean.RecordsBean records = getData().get(i);
        holder.itemMedicineShopName.setText(records.getProductName());
        // The deduction flag is checked first, so a record with both flags equal to 1 shows only
        // the deduction label. In both label branches, calling addRule with 0 as the anchor clears
        // ALIGN_PARENT_RIGHT from the add-good image.
        if (records.getIsDeduction() == 1) {
            holder.itemMedicineShopLable.setVisibility(View.VISIBLE);
            holder.itemMedicineShopLableSub.setVisibility(View.GONE);
            holder.itemMedicineShopLableDedu.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) holder.itemMedicineAddGood.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        } else if (records.getIsOpenRebate() == 1) {
            holder.itemMedicineShopLable.setVisibility(View.VISIBLE);
            holder.itemMedicineShopLableSub.setVisibility(View.VISIBLE);
            holder.itemMedicineShopLableDedu.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) holder.itemMedicineAddGood.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        } else {
            // With neither flag set, the whole label area is hidden and the add-good image is
            // aligned to the parent's right edge. The LayoutParams object stays with a recycled
            // cell, so every branch has to either set or clear this rule. Otherwise the image
            // would keep the alignment of the record the cell showed before.
            holder.itemMedicineShopLable.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.itemMedicineAddGood.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        ImageLoader.display(records.getProductImg(),holder.itemMedicineShopLogo,-1,0);
        // A price of -1 means there is no price, and the text view is cleared. Any other value
        // is shown after a "¥ " prefix.
        if (records.getPrice() != -1){
            // The price is appended by string concatenation, so its default text form appears
            // without any formatting or rounding.
            holder.itemMedicineShopVip.setText("¥ " + records.getPrice());
        } else {
            holder.itemMedicineShopVip.setText("");
        }
        return view;
    }

    /**
     * Holds one cell's views so that getView can refill them without further lookups. The fields
     * are package-visible so that the binding class can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.item_medicine_shop_logo)
        RoundAngleImageView itemMedicineShopLogo;
        @BindView(R.id.item_medicine_shop_name)
        TextView itemMedicineShopName;
        @BindView(R.id.item_medicine_shop_vip)
        TextView itemMedicineShopVip;
        @BindView(R.id.item_medicine_shop_lable)
        FrameLayout itemMedicineShopLable;
        @BindView(R.id.item_medicine_shop_lable_sub)
        TextView itemMedicineShopLableSub;
        @BindView(R.id.item_medicine_shop_lable_dedu)
        TextView itemMedicineShopLableDedu;
        @BindView(R.id.item_medicine_add_good)
        ImageView itemMedicineAddGood;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
