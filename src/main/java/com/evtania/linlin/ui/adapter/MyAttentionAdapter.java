/*
 * Lists followed users in a RecyclerView, grouped under index headers, one row per
 * FollowBean.UsersBean in the base adapter's data. onCreateItemViewHolder and onBindItemViewHolder
 * hand off to createHolder and bindHolder. These inflate item_myattention and fill each row from
 * the entry at its position. The grouping only works if entries with the same index sit next to
 * each other in the data.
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
import com.evtania.linlin.bean.response.FollowBean;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.ui.base.BaseRecyclerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAttentionAdapter extends BaseRecyclerAdapter {

    public MyAttentionAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder ignores viewType and builds this ViewHolder for
        // every row.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_myattention, parent, false));
    }

    public void bindHolder(ViewHolder holder, int position) {
        FollowBean.UsersBean tel = (FollowBean.UsersBean) getData().get(position);
        // The index letter is shown only on the first item of each group
        if (position == 0 || !((FollowBean.UsersBean) getData().get(position - 1)).getIndex().equals(tel.getIndex())) {
            holder.itemMyattentionIndex.setVisibility(View.VISIBLE);
            holder.itemMyattentionIndex.setText(tel.getIndex());
        } else {
            holder.itemMyattentionIndex.setVisibility(View.GONE);
        }
        holder.itemMyattentionName.setText(tel.getName());
        ImageLoader.display(tel.getLogo(), holder.itemMyattentionHead, -1, 0);
    }

    /**
     * Extends RecyclerView.ViewHolder so the base adapter can recycle it. The fields are
     * package-visible for the binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_myattention_index)
        TextView itemMyattentionIndex;
        @BindView(R.id.item_myattention_head)
        CircleImageView itemMyattentionHead;
        @BindView(R.id.item_myattention_name)
        TextView itemMyattentionName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
