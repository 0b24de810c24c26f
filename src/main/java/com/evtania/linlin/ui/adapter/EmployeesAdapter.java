/*
 * 员工适配器: feeds an expandable list with a single group header that shows a score and an arrow, and
 * the header's children are employee records. Records arrive through setRecords, which refreshes
 * the list. setScore only stores text, which appears the next time the header is redrawn. Each
 * child row shows a name, an account and an avatar, and opens a private RongIM chat with that
 * employee when its chat icon is tapped. getGroup and getChild return null and every id is 0, so
 * callers cannot look up items or ids through this adapter.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.ShopDetailBean;
import com.evtania.linlin.comm.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 功能描述:员工适配器
 */

public class EmployeesAdapter extends BaseExpandableListAdapter {

    /**
     * Shown inside parentheses in the group header; with the empty default the header shows "()".
     */
    private String score = "";
    /**
     * Null until setRecords is called. getChildrenCount treats null as zero children, so
     * getChildView is not asked for a row before data arrives.
     */
    private List<ShopDetailBean.EmployeesBean.RecordsBean> records = null;

    private Context context;

    public EmployeesAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged, so a new score appears only when the header view is next
     * drawn.
     */
    public void setScore(String score) {
        this.score = score;
    }

    public void setRecords(List<ShopDetailBean.EmployeesBean.RecordsBean> records) {
        this.records = records;
        // Refreshes the list right away so the group's child count and rows follow the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // Always exactly one group, even when there are no records.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count ignores groupPosition, which is fine because only group 0 exists.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Returns false, in line with every group and child id above being 0.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        EmployeesAdapter.ViewHolderGroup viewHolderGroup;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_employees_group, parent, false);
            viewHolderGroup = new EmployeesAdapter.ViewHolderGroup(convertView);
            convertView.setTag(viewHolderGroup);
        } else {
            viewHolderGroup = (EmployeesAdapter.ViewHolderGroup) convertView.getTag();
        }
        // For example, a score of "4.8" shows "(4.8)".
        viewHolderGroup.itemEmployeesGroupScore.setText("(" + score + ")");
        // The arrow points down when the group is expanded and right when it is collapsed. Both
        // branches set it because the header view may be recycled.
        if (isExpanded) {
            viewHolderGroup.itemEmployeesGroupMore.setImageResource(R.drawable.ic_arrow_bottom);
        } else {
            viewHolderGroup.itemEmployeesGroupMore.setImageResource(R.drawable.ic_arrow_right);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean
            isLastChild, View convertView, ViewGroup parent) {
        EmployeesAdapter.ViewHolderChild viewHolderChild;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_employess_child, parent, false);
            viewHolderChild = new EmployeesAdapter.ViewHolderChild(convertView);
            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (EmployeesAdapter.ViewHolderChild) convertView.getTag();
        }
        // Indexed by childPosition alone since there is one group. The variable is final so the
        // click listener below can capture it.
        final ShopDetailBean.EmployeesBean.RecordsBean record = records.get(childPosition);
        viewHolderChild.itemEmployeesChildName.setText(record.getName());
        // The account text is the number_linlin string followed directly by the customer id.
        viewHolderChild.itemEmployeesChildAccount.setText(context.getString(R.string.number_linlin) + record.getCustomerId());
        ImageLoader.loadImage(record.getLogo(), viewHolderChild.itemEmployeesChildHead, -1, 0);
        // Each bind replaces the previous listener, so a recycled row opens a chat with its
        // current record, not the one it last showed.
        viewHolderChild.itemEmployeesChildChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer id, converted to a String, is the private conversation's target id,
                // and the name is passed as the chat title.
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, record.getCustomerId() + "", record.getName());
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; the interaction on a child row comes from the chat icon's
        // click listener.
        return false;
    }

    static class ViewHolderGroup {
        @BindView(R.id.item_employees_group_score)
        TextView itemEmployeesGroupScore;
        @BindView(R.id.item_employees_group_more)
        ImageView itemEmployeesGroupMore;

        ViewHolderGroup(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderChild {
        @BindView(R.id.item_employees_child_head)
        CircleImageView itemEmployeesChildHead;
        @BindView(R.id.item_employees_child_name)
        TextView itemEmployeesChildName;
        @BindView(R.id.item_employees_child_account)
        TextView itemEmployeesChildAccount;
        @BindView(R.id.item_employees_child_chat)
        ImageView itemEmployeesChildChat;

        ViewHolderChild(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
