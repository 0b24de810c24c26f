/*
 * Shows business qualification documents as a picture with a label. Each list item is a map whose
 * key names the document kind and whose value is the picture reference. getView reuses or inflates
 * the row, picks the label and picture from the map's key, and then either loads the picture
 * through ImageLoader or blanks the row.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.ui.base.BaseListAdapter;

import java.util.List;
import java.util.Map;

public class BusinessQualificationAdapter extends BaseListAdapter<Map<String, String>> {
    public BusinessQualificationAdapter(Context context, List<Map<String, String>> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_businessqualification, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = "";
        String pic = "";
        Map<String, String> map = getDataList().get(position);

        // The first key in the map's iteration order picks the case, so each map needs at least
        // one key. For example, a map holding only "tax" gives the R.string.tax label and that
        // entry's value as pic. A key outside the four cases leaves pic empty, so the row is
        // blanked below.
        switch ((String) map.keySet().toArray()[0]) {
            case "license":
                name = getContext().getString(R.string.license);
                pic = map.get("license");
                break;
            case "tax":
                name = getContext().getString(R.string.tax);
                pic = map.get("tax");
                break;
            case "mtl":
                name = getContext().getString(R.string.mtl);
                pic = map.get("mtl");
                break;
            case "pharmacist":
                name = getContext().getString(R.string.pharmacist);
                pic = map.get("pharmacist");
                break;
        }
        // An empty or null picture clears both the image and the label. This also wipes whatever a
        // recycled row showed before.
        if (!TextUtils.isEmpty(pic)) {
            ImageLoader.showImage(pic, holder.itemBqPic, -1, 2);
            holder.itemBqName.setText(name);
        } else {
            holder.itemBqPic.setImageDrawable(null);
            holder.itemBqName.setText("");
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_bq_pic)
        ImageView itemBqPic;
        @BindView(R.id.item_bq_name)
        TextView itemBqName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
