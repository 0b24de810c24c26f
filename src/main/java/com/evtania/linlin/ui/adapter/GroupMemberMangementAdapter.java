/*
 * Lists group members for selection; each row shows avatar, name and a checkbox that mirrors the
 * bean's tick. In read-only mode the checkbox is hidden on every row. Otherwise it is hidden only
 * on the current user's own row, found by comparing the member id with the customer id from
 * UserManager.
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
import com.evtania.linlin.bean.response.GroupMemberBean;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.ui.base.BaseListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupMemberMangementAdapter extends BaseListAdapter<GroupMemberBean> {

    /**
     * Set only at construction with no setter, so switching modes needs a new adapter.
     */
    private boolean readOnly;

    public GroupMemberMangementAdapter(Context context, List<GroupMemberBean> data, boolean readOnly) {
        super(context, data);
        this.readOnly = readOnly;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = getInflater().inflate(R.layout.item_groupmm, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        GroupMemberBean memberBean = (GroupMemberBean) getDataList().get(position);
        holder.itemGroupmmName.setText(memberBean.getName());
        // The tick is set on every bind so a recycled row never keeps the previous member's state.
        holder.itemGroupmmCheck.setChecked(memberBean.isChecked());
        ImageLoader.loadImage(memberBean.getLogo(), holder.itemGroupmmHead, -1, 0);

        // The current user can never be selected
        if(readOnly || memberBean.getId() == UserManager.getInstance().getUserInfo().getCustomerId()){
            // Visibility is set in both branches because rows are recycled; setting it only when
            // hiding would leave reused rows hidden.
            holder.itemGroupmmCheck.setVisibility(View.GONE);
        }else
            holder.itemGroupmmCheck.setVisibility(View.VISIBLE);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_groupmm_head)
        CircleImageView itemGroupmmHead;
        @BindView(R.id.item_groupmm_name)
        TextView itemGroupmmName;
        @BindView(R.id.item_groupmm_check)
        CheckBox itemGroupmmCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
