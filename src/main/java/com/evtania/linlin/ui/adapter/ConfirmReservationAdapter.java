/*
 * 确认预约适配器: shows a two-level list where each outer row is one shop from the ShopCartBean list.
 * Each shop row holds its own inner RecyclerView of that shop's cart products. The overridden
 * adapter callbacks delegate to the shop create and bind methods, and binding a shop row builds a
 * fresh ProductAdapter over that shop's product list. The inner adapter is non-static, so it uses
 * the outer adapter's context and inflater. Only one view type exists, so every holder is cast to
 * ShopViewHolder.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.ShopCartBean;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.util.PhoneValidator;

import java.util.List;

/**
 * 功能描述:确认预约适配器
 */

public class ConfirmReservationAdapter extends RecyclerView.Adapter{

    /**
     * Held by reference and read on every count and bind, so it must not be null, and later
     * changes to it show after the next refresh.
     */
    private List<ShopCartBean> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public ConfirmReservationAdapter(Context context, List<ShopCartBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every outer row uses the same shop layout.
        return createShopViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShopViewHolder((ShopViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public ShopViewHolder createShopViewHolder(ViewGroup parent, int viewType) {
        return new ShopViewHolder(mLayoutInflater.inflate(R.layout.item_confirmreservation, parent, false));
    }

    public void bindShopViewHolder(ShopViewHolder holder, int position) {
        final ShopCartBean shopCartBean = mList.get(position);
        // 给holder设置数据
        holder.itemConfirmreservationName.setText(shopCartBean.getShopName());
        // Any "xx" in this resource string is replaced by the number of cart items. For example, a
        // shop with 3 products shows 3 in that spot. A string without "xx" is shown unchanged.
        String quantity = mContext.getString(R.string.confirm_reservation_produce_count);
        holder.itemConfirmreservationQuantity.setText(quantity.replace("xx", shopCartBean.getShoppingCartList().size() + ""));
        // A new layout manager and a new inner adapter are set on every bind, so a recycled shop
        // row drops the previous shop's products instead of showing them.
        holder.itemConfirmreservationProduct.setLayoutManager(new LinearLayoutManager(mContext));
        holder.itemConfirmreservationProduct.setAdapter(new ProductAdapter(shopCartBean.getShoppingCartList()));
        // The subsidy label appears only when isDisplayRebate is true. GONE also removes it from
        // the layout, so it takes no space.
        holder.itemConfirmreservationSubsidy.setVisibility(shopCartBean.isDisplayRebate()  ? View.VISIBLE : View.GONE);
        String vouchers = mContext.getString(R.string.confirm_reservation_vouchers_hint);
        // Uses the same "xx" replacement, filled with the shop product amount passed through
        // formatAmount. Appending "" makes the value a String whatever formatAmount returns.
        holder.itemConfirmreservationVouchers.setText(vouchers.replace("xx", PhoneValidator.formatAmount(shopCartBean.getShopProductAmount()) + ""));
    }

    static class ShopViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_confirmreservation_name)
        TextView itemConfirmreservationName;
        @BindView(R.id.item_confirmreservation_quantity)
         TextView itemConfirmreservationQuantity;
        @BindView(R.id.item_confirmreservation_vouchers)
         TextView itemConfirmreservationVouchers;
        @BindView(R.id.item_confirmreservation_subsidy)
         TextView itemConfirmreservationSubsidy;
        @BindView(R.id.item_confirmreservation_product)
         RecyclerView itemConfirmreservationProduct;

        ShopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inner adapter for the products of one shop. It is created per bind by bindShopViewHolder and
     * relies on the outer mLayoutInflater and mContext.
     */
    public class ProductAdapter extends RecyclerView.Adapter {

        private List<ShopCartBean.ShoppingCartListBean> productList;

        public ProductAdapter(List<ShopCartBean.ShoppingCartListBean> productList) {
            this.productList = productList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createProductViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindProductViewHolder((ProductViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return productList.size();
        }

        public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
            return new ProductViewHolder(mLayoutInflater.inflate(R.layout.item_child_confirmreservation, parent, false));
        }

        public void bindProductViewHolder(ProductViewHolder holder, int position) {
            ShopCartBean.ShoppingCartListBean bean = productList.get(position);
            holder.itemChildConfirmreservationName.setText(bean.getProductName());
            // The price gets a yuan sign (U+00A5) and is shown in its plain string form. Unlike
            // the deduction amount, it does not go through formatAmount.
            holder.itemChildConfirmreservationPrice.setText("\u00A5" + bean.getPrice());
            holder.itemChildConfirmreservationQuantity.setText("x" + bean.getQuantity());
            holder.itemChildConfirmreservationCategory.setText(bean.getCategoryName());
            // A deductible product shows the deduction text and hides the rebate tag. Otherwise
            // the deduction text is cleared and the tag shows only when isIsrebate is true. Both
            // branches set both views because a recycled holder keeps the previous product's text
            // and visibility.
            if (bean.isdeduction()) {
                holder.itemChildConfirmreservationDeduction.setText(mContext.getString(R.string.enable_deduction) + " \u00A5" + PhoneValidator.formatAmount(bean.getDeductionAmount()));
                holder.itemChildConfirmreservationTag.setVisibility(View.GONE);
            } else {
                holder.itemChildConfirmreservationDeduction.setText("");
                holder.itemChildConfirmreservationTag.setVisibility(bean.isIsrebate()  ? View.VISIBLE : View.GONE);
            }
            ImageLoader.loadImage(bean.getProductImg(), holder.itemChildConfirmreservationImg,
                     -1, 0);
        }

        class ProductViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.item_child_confirmreservation_img)
            ImageView itemChildConfirmreservationImg;
            @BindView(R.id.item_child_confirmreservation_price)
            TextView itemChildConfirmreservationPrice;
            @BindView(R.id.item_child_confirmreservation_name)
            TextView itemChildConfirmreservationName;
            @BindView(R.id.item_child_confirmreservation_quantity)
            TextView itemChildConfirmreservationQuantity;
            @BindView(R.id.item_child_confirmreservation_category)
            TextView itemChildConfirmreservationCategory;
            @BindView(R.id.item_child_confirmreservation_deduction)
            TextView itemChildConfirmreservationDeduction;
            @BindView(R.id.item_child_confirmreservation_tag)
            TextView itemChildConfirmreservationTag;

            ProductViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
