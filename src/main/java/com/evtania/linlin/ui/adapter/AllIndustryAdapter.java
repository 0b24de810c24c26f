/*
 * Lists every industry in the data as a row with its icon and name, using the list-view recycling
 * pattern. A row is inflated only when no convertView is offered, and its ViewHolder is kept in
 * the view's tag for later reuse. Each getView call rebinds both title and image, so a reused row
 * never keeps the previous industry's content.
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

public class AllIndustryAdapter extends BaseListAdapter<IndustryBean>{

    public AllIndustryAdapter(Context context, List<IndustryBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AllIndustryAdapter.ViewHolder holder = null;
        if(convertView==null){// 没有缓存
            convertView=getInflater().inflate(R.layout.item_businessindustry, parent, false);
            holder=new AllIndustryAdapter.ViewHolder(convertView);
            // Keeping the holder in the tag lets later calls with this view skip the view lookups.
            convertView.setTag(holder);
        }else{// 有缓存
            holder=(AllIndustryAdapter.ViewHolder) convertView.getTag();
        }
        // 实现视图和数据的绑定（每一项）
        IndustryBean industryBean=getData().get(position);// 行业数据
        // Both fields are set on every call, because a reused view still shows the item it held
        // before.
        holder.itemBusinessindustryTitle.setText(industryBean.getName());
        ImageLoader.loadImage(industryBean.getIcon(),holder.itemBusinessindustryImg, -1, 0);
        return convertView;
    }

    /**
     * Plain holder for a list row; ButterKnife.bind fills both fields from the given view.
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
