/*
 * Feeds an expandable list with up to two sections of groups, the ones the user created and the
 * ones the user joined, both read from one GroupsBean. A section appears only when its list is
 * non-empty. Section 0 therefore means the created list when both exist, and otherwise whichever
 * list is non-empty; getGroupCount, getGroupChildCount, getGroupView and getChildView all repeat
 * this mapping. Each child row is filled by bindChildView, which also writes the group to the
 * local database and pushes it to ChatLauncher, so every row bind persists its group.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.db.Group;
import com.evtania.linlin.bean.db.GroupDao;
import com.evtania.linlin.bean.response.GroupsBean;
import com.evtania.linlin.comm.ChatLauncher;
import com.evtania.linlin.comm.DaoSessionHolder;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.ui.widgets.RoundAngleImageView;

public class GroupAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * May be null; the count methods check for this before touching either list.
     */
    private GroupsBean groups;

    public GroupAdapter(Context context, GroupsBean data){
        this.context = context;
        groups = data;
    }

    /**
     * Replaces the whole data set and redraws; sections and rows are recomputed from the new bean
     * on the next layout pass.
     */
    public void setGroups(GroupsBean groupsBean) {
        groups = groupsBean;
        notifyDataSetChanged();
    }

    public GroupsBean getGroups() {
        return groups;
    }

    @Override
    public int getGroupCount() {
        // Counts non-empty sections only, so the result is 0, 1 or 2; for example, 3 created and 0
        // joined groups gives 1.
        int count = 0;
        if(getCreateGroupCount() != 0)
            count++;
        if(getJoinGroupCount() != 0)
            count ++;
        return count;
    }

    public int getCreateGroupCount(){
        // A null bean, a null list and an empty list all yield 0.
        return groups != null
                && groups.getCreateGroup() != null
                && groups.getCreateGroup().size() != 0 ? groups.getCreateGroup().size(): 0;
    }

    public int getJoinGroupCount(){
        return groups != null
                && groups.getJoinGroup() != null
                && groups.getJoinGroup().size() != 0 ? groups.getJoinGroup().size(): 0;
    }

    private int getGroupChildCount(int groupPosition){
        if(groups != null){
            // With both sections shown, the position picks the list directly; any other position
            // falls through to 0.
            if(getGroupCount() == 2){
                if(groupPosition == 0)
                    return groups.getCreateGroup().size();
                else if(groupPosition == 1)
                    return groups.getJoinGroup().size();
            }else if(getGroupCount() == 1){
                // With one section shown, its size is that of whichever list is non-empty,
                // whatever groupPosition is: for 0 created and 4 joined groups this returns 4.
                return getCreateGroupCount() != 0 ? getCreateGroupCount() : getJoinGroupCount();
            }
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroupChildCount(groupPosition);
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
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holderGroup;
        if(convertView == null){
            // A fresh row is inflated only when none is recycled; the holder is stored as the tag
            // so recycled rows reuse their bound views.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_group, parent, false);
            holderGroup = new ViewHolderGroup(convertView);
            convertView.setTag(holderGroup);
        }else
            holderGroup = (ViewHolderGroup) convertView.getTag();
        // The title follows the same section mapping as getGroupChildCount: the created-groups
        // title for the created list and the joined title otherwise.
        if(getGroupCount() == 2){
            if(groupPosition == 0){
                holderGroup.itemGroupName.setText(context.getString(R.string.my_group));
            }else if(groupPosition == 1){
                holderGroup.itemGroupName.setText(context.getString(R.string.my_join_group));
            }
        }else if(getGroupCount() == 1){
            if(getCreateGroupCount() == 0){
                holderGroup.itemGroupName.setText(context.getString(R.string.my_join_group));
            }else{
                holderGroup.itemGroupName.setText(context.getString(R.string.my_group));
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild holderChild;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_child, parent, false);
            holderChild = new ViewHolderChild(convertView);
            convertView.setTag(holderChild);
        }else
            holderChild = (ViewHolderChild) convertView.getTag();
        // The boolean passed to bindChildView selects the created list (true) or the joined list
        // (false), using the section mapping.
        if(getGroupCount() == 2){
            if(groupPosition == 0){
                bindChildView(holderChild, childPosition, true);
            }else if(groupPosition == 1){
                bindChildView(holderChild, childPosition, false);
            }
        }else if(getGroupCount() == 1){
            if(getCreateGroupCount() == 0){
                bindChildView(holderChild, childPosition, false);
            }else{
                bindChildView(holderChild, childPosition, true);
            }
        }
        return convertView;
    }

    private void bindChildView(ViewHolderChild holderChild, int childPosition, boolean isCreateGroup){
        String name, logo, des;
        int memberNumber, unReadCount;
        String groupId;
        // Both bean types expose the same getters, so the branch only chooses which list
        // childPosition indexes into.
        if(isCreateGroup){
            GroupsBean.CreateGroupBean createGroupBean = groups.getCreateGroup().get(childPosition);
            name = createGroupBean.getName();
            logo = createGroupBean.getLogo();
            des = createGroupBean.getDescription();
            memberNumber = createGroupBean.getMemberNumber();
            unReadCount = createGroupBean.getUnReadMessageCount();
            groupId = createGroupBean.getGroupId();
        }else{
            GroupsBean.JoinGroupBean joinGroupBean = groups.getJoinGroup().get(childPosition);
            name = joinGroupBean.getName();
            logo = joinGroupBean.getLogo();
            des = joinGroupBean.getDescription();
            memberNumber = joinGroupBean.getMemberNumber();
            unReadCount = joinGroupBean.getUnReadMessageCount();
            groupId = joinGroupBean.getGroupId();
        }

        holderChild.itemGroupChildName.setText(name);
        ImageLoader.loadImage(logo, holderChild.itemGroupChildHead, -1, 0);
        // A null or empty description is replaced by a placeholder string.
        holderChild.itemGroupChildDes.setText(TextUtils.isEmpty(des)? context.getString(R.string.group_description_null) : des);
        // The member text is the count followed by the unit string, so 12 members shows 12 plus
        // that string.
        holderChild.itemGroupChildMemberNumber.setText(memberNumber + context.getString(R.string.person));
        // The badge is hidden when the unread count is zero or negative.
        holderChild.itemGroupChildUnreadCount.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 show a fixed resource string instead of the number, so 100 and 250 look
        // the same, while 99 still shows as 99.
        if(unReadCount > 99){
            holderChild.itemGroupChildUnreadCount.setText(context.getResources().getString(R.string.rc_message_unread_count));
        }else{
            holderChild.itemGroupChildUnreadCount.setText(unReadCount + "");
        }
        // This runs on every bind, including rebinds while scrolling, so the database write and
        // the ChatLauncher refresh repeat each time a row is shown.
        saveGroup(groupId, name, logo);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class ViewHolderGroup{
        @BindView(R.id.item_group_name)
        TextView itemGroupName;

        ViewHolderGroup(View view){
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderChild{
        @BindView(R.id.item_group_child_head)
        RoundAngleImageView itemGroupChildHead;
        @BindView(R.id.item_group_child_unread_count)
        TextView itemGroupChildUnreadCount;
        @BindView(R.id.item_group_child_name)
        TextView itemGroupChildName;
        @BindView(R.id.item_group_child_member_number)
        TextView itemGroupChildMemberNumber;
        @BindView(R.id.item_group_child_des)
        TextView itemGroupChildDes;
        @BindView(R.id.item_group_child_divider)
        View itemGroupChildDivider;

        ViewHolderChild(View view){
            ButterKnife.bind(this, view);
        }
    }

    // Stores the group in the local database, reusing the row id of an existing entry with the same group id
    private void saveGroup(String groupId, String groupName, String groupLogo){
        // A new Group object is built on each call; the lookup below only copies over the id of an
        // existing row.
        Group group = new Group();
        group.setGroupId(groupId);
        group.setName(groupName);
        // The stored logo is a fixed base address followed by the path that ImageLoader extracts
        // from the logo value.
        group.setLogo("http://image.app.example/store" + ImageLoader.getImagePath(groupLogo));
        GroupDao groupDao = DaoSessionHolder.getInstance().getDaoSession().getGroupDao();
        // unique() expects at most one stored row per group id.
        Group findGroup = groupDao.queryBuilder().where(GroupDao.Properties.GroupId.eq(groupId)).unique();
        if(findGroup != null){
            // Copying the existing id makes greenDAO's save update that row instead of inserting a
            // duplicate; with no match the id stays unset and save inserts.
            group.setId(findGroup.getId());
        }
        groupDao.save(group);
        // Pushes the saved name and logo to ChatLauncher after the database write.
        ChatLauncher.getInstance().refreshGroup(group);
    }

}
