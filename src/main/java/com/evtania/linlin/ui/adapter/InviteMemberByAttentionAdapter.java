/*
 * Feeds a list of FollowBean.UsersBean entries to a list view, one row per user, showing the
 * user's name, logo and checked state. When no recycled view is given, getView inflates
 * item_invitememberbyattention, builds a ViewHolder that binds the row's views through
 * ButterKnife, and stores it as the view's tag. A recycled row takes its holder back from the tag
 * and is refilled from the entry at position i.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.FollowBean;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.ui.base.BaseListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InviteMemberByAttentionAdapter extends BaseListAdapter<FollowBean.UsersBean> {
    public InviteMemberByAttentionAdapter(Context context, List<FollowBean.UsersBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = getInflater().inflate(R.layout.item_invitememberbyattention, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        FollowBean.UsersBean data = getData().get(i);
        holder.itemImbaName.setText(data.getName());
        // The check box is set from the entry on every call, in both states, so a recycled row
        // never keeps the previous user's check.
        holder.itemImbaCheck.setChecked(data.isChecked());
        ImageLoader.display(data.getLogo(), holder.itemImbaHead, -1, 0);
        return view;
    }

    /**
     * Holds one row's views so that getView finds them after the first inflation without further
     * lookups. The fields are not private so the binding class can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.item_imba_head)
        CircleImageView itemImbaHead;
        @BindView(R.id.item_imba_name)
        TextView itemImbaName;
        @BindView(R.id.item_imba_check)
        CheckBox itemImbaCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
