/*
 * Shows group members followed by one trailing invite cell. getCount reports one more than the
 * data size, and getView treats any position at or past the data size as that invite cell. Member
 * cells show name, avatar and gag marker; the invite cell reuses the same holder with fixed text
 * and icon.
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
import com.evtania.linlin.bean.response.GroupMemberBean;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.ui.base.BaseListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupManagementAdapter extends BaseListAdapter<GroupMemberBean> {


    public GroupManagementAdapter(Context context, List<GroupMemberBean> data) {
        super(context, data);
    }

    // One extra item for the invite entry at the end
    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            convertView = getInflater().inflate(R.layout.item_group_management, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With 3 members, positions 0 to 2 show members and position 3 shows the invite cell.
        if(position < getDataList().size()){
            GroupMemberBean memberBean = (GroupMemberBean) getDataList().get(position);
            holder.itemGmName.setText(memberBean.getName());
            holder.ivGagged.setVisibility(memberBean.isGag() ? View.VISIBLE : View.GONE);
            ImageLoader.loadImage(memberBean.getLogo(), holder.itemGmHead, -1, 0);
        }else {
            holder.itemGmName.setText(getContext().getString(R.string.invite));
            // A recycled member cell may still show a gag marker and an avatar, so the invite
            // branch explicitly resets both.
            holder.ivGagged.setVisibility(View.GONE);
            holder.itemGmHead.setImageResource(R.drawable.ic_add_primary);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_gm_head)
        CircleImageView itemGmHead;
        @BindView(R.id.item_gm_name)
        TextView itemGmName;
        @BindView(R.id.iv_is_gagged)
        ImageView ivGagged;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
