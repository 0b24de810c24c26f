/*
 * Lists group members in a RecyclerView with one tick per member for choosing who is gagged, and
 * groups the rows under first-letter index headers. The ticks live on the GroupMemberBean items
 * themselves. checkedCount mirrors how many items are ticked, and updateAllCheckedState compares
 * it with getItemCount to keep allChecked in step, telling the listener only when that flag flips.
 * setData recounts the ticks from the new list, setAllChecked overwrites every tick, and a row
 * click moves the count by one.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.GroupMemberBean;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.ui.base.BaseRecyclerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupGagManagementAdapter extends BaseRecyclerAdapter<GroupMemberBean> {

    private boolean allChecked = false;
    /**
     * Must match the number of ticked items in the data; setData, setAllChecked and row clicks
     * each keep it in step.
     */
    private int checkedCount;
    private OnAllCheckedChangeListener listener;

    public interface OnAllCheckedChangeListener {
        void onAllCheckedChanged(boolean allChecked);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public GroupGagManagementAdapter(Context context) {
        super(context);
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    /**
     * Sets every item's tick and the count directly, then redraws; the listener is not called
     * here.
     */
    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
        for (GroupMemberBean groupMemberBean : getData()) {
            groupMemberBean.setChecked(this.allChecked);
        }
        checkedCount = allChecked ? mData.size() : 0;
        notifyDataSetChanged();
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_group_gag, parent, false));
    }

    public void bindItemHolder(ViewHolder holder, int position) {
        GroupMemberBean member = (GroupMemberBean) getData().get(position);

        // A letter header shows only on the first member of each run of equal first letters; for
        // letters A, A, B, headers appear on rows 0 and 2.
        if (position != 0 && ((GroupMemberBean) getData().get(position - 1)).getFirstLetter().equals(member.getFirstLetter())) {
            holder.mTvIndex.setVisibility(View.GONE);
        } else {
            holder.mTvIndex.setVisibility(View.VISIBLE);
            holder.mTvIndex.setText(member.getFirstLetter());
        }

        // The checkbox is set from the bean's tick on every bind, so a recycled row does not keep
        // a stale state.
        holder.mCbGag.setChecked(member.isChecked());
        holder.mTvName.setText(member.getName());
        ImageLoader.loadImage(member.getLogo(), holder.mCivHead, -1, 0);
    }

    @Override
    public void setData(List list) {
        super.setData(list);
        // Recounts from scratch because the new list may arrive with ticks already set; an empty
        // list gives 0.
        checkedCount = 0;
        for (GroupMemberBean groupMemberBean : (List<GroupMemberBean>) list) {
            if (groupMemberBean.isChecked()) {
                checkedCount++;
            }
        }
        updateAllCheckedState();
    }

    private void updateAllCheckedState() {
        // Fewer ticks than items clears allChecked, and an equal or higher count sets it: with 5
        // items and 4 ticked the flag is false, and a fifth tick makes it true. The listener hears
        // only actual changes.
        if (checkedCount < getItemCount()) {
            if (allChecked) {
                allChecked = false;
                if (listener != null) {
                    listener.onAllCheckedChanged(false);
                }
            }
        } else {
            if (!allChecked) {
                allChecked = true;
                if (listener != null) {
                    listener.onAllCheckedChanged(true);
                }
            }
        }
    }

    /**
     * Every loaded member with its tick: the presenter finds the members to gag and to free by
     * comparing each tick with the member's gag flag.
     */
    public List<GroupMemberBean> getCheckedMembers() {
        return getData();
    }

    public void setOnAllCheckedChangeListener(OnAllCheckedChangeListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_group_gag_item_content)
        RelativeLayout mRlItemContent;
        @BindView(R.id.tv_group_gag_item_index)
        TextView mTvIndex;
        @BindView(R.id.civ_group_gag_item_head)
        CircleImageView mCivHead;
        @BindView(R.id.tv_group_gag_item_name)
        TextView mTvName;
        @BindView(R.id.cb_group_gag_item)
        CheckBox mCbGag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mRlItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition() - 1;
                    GroupMemberBean member = (GroupMemberBean) getData().get(position);
                    // The count is adjusted from the tick before it is flipped, and
                    // updateAllCheckedState runs on that new count even though the bean is flipped
                    // afterwards.
                    if (member.isChecked()) {
                        checkedCount--;
                    } else {
                        checkedCount++;
                    }
                    updateAllCheckedState();
                    member.setChecked(!member.isChecked());
                    notifyItemChanged(position);
                }
            });
        }
    }

}
