/*
 * Lists stores as cards in a RecyclerView. BaseRecyclerAdapter calls createItemViewHolder and
 * bindItemViewHolder. These forward to newViewHolder, which inflates item_business_store, and to
 * bindStoreItem, which fills the card's eight views from the BusinessStoreBean at that position.
 * mContext and getDataList come from the base class, and the data list is not passed to the
 * constructor.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.BusinessStoreBean;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.ui.base.BaseRecyclerAdapter;

public class BusinessStoreAdapter extends BaseRecyclerAdapter<BusinessStoreBean>{

    public BusinessStoreAdapter(Context context) {
        super(context);
    }

    /**
     * Holds the card's views. ButterKnife looks them up once, when the card is inflated, so
     * binding a position only sets their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_business_store_img) ImageView itemBusinessStoreImg;
        @BindView(R.id.item_business_store_lable) TextView itemBusinessStoreLable;
        @BindView(R.id.item_business_store_introduce) TextView itemBusinessStoreIntroduce;
        @BindView(R.id.item_business_store_industry) TextView itemBusinessStoreIndustry;
        @BindView(R.id.item_business_store_name) TextView itemBusinessStoreName;
        @BindView(R.id.item_business_store_address) TextView itemBusinessStoreAddress;
        @BindView(R.id.item_business_store_rate) TextView itemBusinessStoreRate;
        @BindView(R.id.item_business_store_distance) TextView itemBusinessStoreDistance;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType){
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_business_store, parent, false));
    }

    public void bindStoreItem(ViewHolder holder, int position){
        // The element is cast from the base class's list, so that list must hold only
        // BusinessStoreBean items.
        BusinessStoreBean data = (BusinessStoreBean)getDataList().get(position);
        ImageLoader.loadImage(data.getLogo(), holder.itemBusinessStoreImg, -1, 0);
        // GONE removes the recommend label from the layout for stores that are not recommended. It
        // is reset on every bind, because cards are reused.
        holder.itemBusinessStoreLable.setVisibility(data.isIsRecommend()?View.VISIBLE:View.GONE);
        holder.itemBusinessStoreName.setText(data.getName());
        // The text is built as the distance label, then the value exactly as the bean returns it,
        // then "km". For example, a distance of 2.3 shows the label followed by 2.3km.
        holder.itemBusinessStoreDistance.setText(mContext.getString(R.string.distance)+data.getDistance()+"km");
        // Here the score comes first and the rate label follows it.
        holder.itemBusinessStoreRate.setText(data.getEvaluateScore()+mContext.getString(R.string.rate));
        holder.itemBusinessStoreIntroduce.setText(data.getDescription());
        holder.itemBusinessStoreIndustry.setText(data.getIndustryName());
        holder.itemBusinessStoreAddress.setText(data.getAddress());
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter creates comes from newViewHolder.
        bindStoreItem((ViewHolder)holder, position);
    }

}
