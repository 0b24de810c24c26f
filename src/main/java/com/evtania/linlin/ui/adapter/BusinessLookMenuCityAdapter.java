/*
 * Lists areas for a city filter menu and highlights each area whose isSelected flag is set.
 * Selected rows get a light gray background, darker text and a visible check mark; others get a
 * white background, the common text color and no mark. The adapter only reads the flags, so
 * callers change them and then refresh the list to move the highlight. Rows are recycled with a
 * ViewHolder kept in the view's tag.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.db.Area;
import com.evtania.linlin.ui.base.BaseListAdapter;

import java.util.List;

public class BusinessLookMenuCityAdapter extends BaseListAdapter<Area> {

    public BusinessLookMenuCityAdapter(Context context, List<Area> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusinessLookMenuCityAdapter.ViewHolder holder = null;
        if(convertView==null){// 没有缓存
            convertView=getInflater().inflate(R.layout.item_businesslook_menucity, parent, false);
            holder=new BusinessLookMenuCityAdapter.ViewHolder(convertView);
            // Keeping the holder in the tag lets later calls with this view skip the lookups.
            convertView.setTag(holder);
        }else{// 有缓存
            holder=(BusinessLookMenuCityAdapter.ViewHolder) convertView.getTag();
        }
        // 实现视图和数据的绑定（每一项）
        Area area=getData().get(position);
        // Both branches set background, text color and mark visibility, because a reused row still
        // carries the styling of the area it showed before.
        if(area.isSelected()){// 选中的
            holder.businesslookMenucityContent.setBackgroundColor(getContext().getResources().getColor(R.color.graylight));
            holder.businesslookMenucityArea.setTextColor(getContext().getResources().getColor(R.color.text_black_register));
            holder.businesslookMenucityHook.setVisibility(View.VISIBLE);
        }else{// 没有选中的
            holder.businesslookMenucityContent.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            holder.businesslookMenucityArea.setTextColor(getContext().getResources().getColor(R.color.text_common_color));
            // GONE rather than INVISIBLE, so the hidden mark takes up no room in the row.
            holder.businesslookMenucityHook.setVisibility(View.GONE);
        }
        // The name is set for every row after the styling, whichever branch ran.
        holder.businesslookMenucityArea.setText(area.getName());
        return convertView;
    }

    /**
     * Plain holder for a row; ButterKnife.bind fills all three fields from the given view.
     */
    static class ViewHolder {
        @BindView(R.id.businesslook_menucity_hook)
        ImageView businesslookMenucityHook;
        @BindView(R.id.businesslook_menucity_area)
        TextView businesslookMenucityArea;
        @BindView(R.id.businesslook_menucity_content)
        RelativeLayout businesslookMenucityContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
