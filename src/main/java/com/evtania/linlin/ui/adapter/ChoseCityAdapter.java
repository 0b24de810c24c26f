/*
 * Lists cities in a RecyclerView. An index letter is shown above the first city of each initial.
 * The base class calls createItemViewHolder and bindItemViewHolder, which forward to newViewHolder
 * to inflate item_chosecity and to bindCityItem to fill a row. bindCityItem reads the neighbouring
 * bean as well as the current one.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.CityBean;
import com.evtania.linlin.ui.base.BaseRecyclerAdapter;

public class ChoseCityAdapter extends BaseRecyclerAdapter<CityBean> {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent,viewType);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder here comes from newViewHolder.
        bindCityItem((ViewHolder)holder, position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_chosecity_index) TextView itemChosecityIndex;
        @BindView(R.id.item_chosecity_name) TextView itemChosecityName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ChoseCityAdapter(Context context){
        super(context);
    }

    public ChoseCityAdapter.ViewHolder newViewHolder(ViewGroup parent, int viewType){
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chosecity, parent, false));
    }

    public void bindCityItem(ViewHolder holder, int position){
        // The bean is cast from the base class's list, so the list must hold only CityBean items.
        CityBean cityBean = (CityBean)getDataList().get(position);
        // Show the index letter only on the first city of each initial
        if(position != 0 && ((CityBean)getDataList().get(position - 1)).getNameWord().substring(0, 1).toUpperCase().equals(cityBean.getNameWord().substring(0, 1).toUpperCase())){
            // The uppercased first character of nameWord is compared with the previous row's. For
            // example, "Baoding" after "beijing" gives "B" both times, so its letter is hidden.
            // Only adjacent rows are compared, so grouping needs the list ordered by initial. Each
            // nameWord must be non-empty for substring(0, 1).
            holder.itemChosecityIndex.setVisibility(View.GONE);
        } else {
            holder.itemChosecityIndex.setVisibility(View.VISIBLE);
            // The letter is set each time it is shown, since a recycled row may still carry
            // another initial.
            holder.itemChosecityIndex.setText(cityBean.getNameWord().substring(0, 1).toUpperCase());
        }
        holder.itemChosecityName.setText(cityBean.getAreaName());
    }
}
