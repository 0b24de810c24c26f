/*
 * Shows industries in a grid of at most eight cells, each with an icon and name. With more than
 * eight industries the eighth cell becomes an "all industries" entry with a more icon; with eight
 * or fewer, every industry shows as is. Cells are recycled with a ViewHolder kept in the view's
 * tag.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.IndustryBean;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.ui.base.BaseListAdapter;

import java.util.List;

public class BusinessIndustryAdapter extends BaseListAdapter<IndustryBean>{

    public BusinessIndustryAdapter(Context context, List<IndustryBean> data) {
        super(context, data);
    }

    @Override
    public int getCount() {
        // A null list or one with at most eight items uses the base count; a longer list is
        // capped, so 5 industries give 5 cells and 12 give 8.
        if(getData()==null||getData().size()<=8){
            return super.getCount();
        }
        return 8;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusinessIndustryAdapter.ViewHolder holder = null;
        if(convertView==null){// 没有缓存
            convertView=getInflater().inflate(R.layout.item_businessindustry, parent, false);
            holder=new BusinessIndustryAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }else{// 有缓存
            holder=(BusinessIndustryAdapter.ViewHolder) convertView.getTag();
        }
        // 实现视图和数据的绑定（每一项）
        if(position==7&&getData().size()>8){
            holder.itemBusinessindustryTitle.setText(getContext().getString(R.string.all_industry));
            // A local drawable is set here, so this cell does not keep the icon of a recycled
            // industry cell.
            holder.itemBusinessindustryImg.setImageResource(R.drawable.ic_more);
        }else{
            // Positions here are below the capped count, so they index the list directly.
            IndustryBean industryBean=getData().get(position);// 行业数据
            holder.itemBusinessindustryTitle.setText(industryBean.getName());
            ImageLoader.loadImage(industryBean.getIcon(),holder.itemBusinessindustryImg, -1, 0);
        }
        return convertView;
    }

    /**
     * Plain holder for a grid cell; ButterKnife.bind fills both fields from the given view.
     */
    static class ViewHolder {
        @BindView(R.id.item_businessindustry_img)
        ImageView itemBusinessindustryImg;
        @BindView(R.id.item_businessindustry_title)
        TextView itemBusinessindustryTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
