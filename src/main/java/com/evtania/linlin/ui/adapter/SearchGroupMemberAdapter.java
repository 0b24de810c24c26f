/*
 * Lists earlier search keys, held in BaseRecyclerAdapter's mData, one row each. Tapping a row's
 * delete mark hands its key to deleteCallback, and the adapter does not drop the row itself. The
 * caller removes it with remove(key), or empties the list with clear, and both redraw with a full
 * notifyDataSetChanged.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtania.linlin.R;
import com.evtania.linlin.callback.ValueCallback2;
import com.evtania.linlin.ui.base.BaseRecyclerAdapter;

/**
 * The member search's history: one row per earlier key, with a delete mark that hands the key to
 * the callback.
 */
public class SearchGroupMemberAdapter extends BaseRecyclerAdapter<String> {

    private final ValueCallback2 deleteCallback;

    public SearchGroupMemberAdapter(Context context, ValueCallback2 deleteCallback) {
        super(context);
        this.deleteCallback = deleteCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets the parent's layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_searchgroupmember, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The key is captured when the row is bound, so a tap reports the string shown even if
        // positions shift before the next bind.
        final String key = mData.get(position);
        ViewHolder row = (ViewHolder) holder;
        row.key.setText(key);
        row.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCallback.onValueResult(key);
            }
        });
    }

    public void remove(String key) {
        // List.remove(Object) drops only the first equal key, so a duplicate key stays listed.
        mData.remove(key);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up the two views once per created row, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView key;
        final ImageView delete;

        ViewHolder(View view) {
            super(view);
            key = (TextView) view.findViewById(R.id.item_sgm_key);
            delete = (ImageView) view.findViewById(R.id.item_sgm_delete);
        }
    }
}
