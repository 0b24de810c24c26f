/*
 * Lists industries for a filter menu as single text rows and highlights each one whose isSelected
 * flag is set. A selected row gets a light gray background and darker text, any other a white
 * background and the common text color. The adapter only reads the flags, so callers change them
 * and refresh the list. Rows are recycled with a ViewHolder kept in the view's tag.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.IndustryBean;
import com.evtania.linlin.ui.base.BaseListAdapter;

import java.util.List;

public class BusinessLookMenuIndustryOneAdapter extends BaseListAdapter<IndustryBean> {

    public BusinessLookMenuIndustryOneAdapter(Context context, List<IndustryBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusinessLookMenuIndustryOneAdapter.ViewHolder holder = null;
        if(convertView==null){// 没有缓存
            convertView=getInflater().inflate(R.layout.item_businesslook_menu_industryone, parent, false);
            holder=new BusinessLookMenuIndustryOneAdapter.ViewHolder(convertView);
            // Keeping the holder in the tag lets later calls with this view skip the lookup.
            convertView.setTag(holder);
        }else{// 有缓存
            holder=(BusinessLookMenuIndustryOneAdapter.ViewHolder) convertView.getTag();
        }
        // 实现视图和数据的绑定（每一项）
        IndustryBean industryOne=getData().get(position);
        // The one TextView carries both the highlight and the name, so its background and text
        // color are set in both branches to undo styling left from a reused row.
        if(industryOne.isSelected()){// 选中的
            holder.businesslookMenuIndustryoneName.setBackgroundColor(getContext().getResources().getColor(R.color.graylight));
            holder.businesslookMenuIndustryoneName.setTextColor(getContext().getResources().getColor(R.color.text_black_register));
        }else{// 没有选中的
            holder.businesslookMenuIndustryoneName.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            holder.businesslookMenuIndustryoneName.setTextColor(getContext().getResources().getColor(R.color.text_common_color));
        }
        // The name is set after the styling so every row shows its own industry whichever branch
        // ran.
        holder.businesslookMenuIndustryoneName.setText(industryOne.getName());
        return convertView;
    }

    /**
     * Plain holder for a row; ButterKnife.bind fills its one field from the given view.
     */
    static class ViewHolder {
        @BindView(R.id.businesslook_menu_industryone_name)
        TextView businesslookMenuIndustryoneName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
