/*
 * Lists product search results in a ListView through BaseListAdapter, one row per record with its
 * name, category and price. getResults and clear are the names this adapter gives to the base's
 * getData and setData.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.ProductSearchBean;
import com.evtania.linlin.ui.base.BaseListAdapter;

import java.util.List;

/**
 * The products a quick-register search found: name, category and price per row.
 */
public class SearchProductAdapter extends BaseListAdapter<ProductSearchBean.RecordsBean> {

    public SearchProductAdapter(Context context, List<ProductSearchBean.RecordsBean> data) {
        super(context, data);
    }

    /**
     * The rows shown now, in order.
     */
    public List<ProductSearchBean.RecordsBean> getResults() {
        return getData();
    }

    /**
     * Empties the list.
     */
    public void clear() {
        // Passes null, so what the base stores for null decides what getResults returns
        // afterwards.
        setData(null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row. All three texts are set on every call, so
        // recycled rows show no stale values.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_searchproduct, parent, false);
        }
        // The price is appended as-is after the yuan sign, while ReservationAdapter formats it
        // first.
        ProductSearchBean.RecordsBean product = getItem(position);
        ((TextView) convertView.findViewById(R.id.item_searchproduct_name)).setText(product.getProductName());
        ((TextView) convertView.findViewById(R.id.item_searchproduct_class)).setText(product.getCategoryName());
        ((TextView) convertView.findViewById(R.id.item_searchproduct_price)).setText("¥" + product.getPrice());
        return convertView;
    }
}
