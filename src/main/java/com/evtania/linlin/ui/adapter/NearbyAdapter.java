/*
 * Shows nearby users in a RecyclerView, one item_nearby row per NearbyUserBean. inflateViewHolder
 * creates a row whose ViewHolder binds its views once through ButterKnife. bindItemViewHolder
 * fills that row from the bean at the given position of getList(). Binding sets the text fields
 * and avatar, then picks which badges and identity views show from integer flags on the bean,
 * where 0 means off and any other value means on.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.NearbyUserBean;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.ui.base.BaseRecyclerAdapter;
import com.evtania.linlin.ui.widgets.RoundAngleImageView;

public class NearbyAdapter extends BaseRecyclerAdapter {
    public NearbyAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves
        // attaching the row to the RecyclerView.
        ViewHolder holder =
                new ViewHolder(
                        LayoutInflater.from(mContext).inflate(R.layout.item_nearby, parent, false));
        return holder;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // The list is read untyped, so each entry must be a NearbyUserBean or this cast fails.
        NearbyUserBean bean = (NearbyUserBean) getList().get(position);

        mHolder.itemNearbyName.setText(bean.getNickName());
        // Distance and login time share one view; a distance of 1.2 gives text starting "1.2km "
        // followed by the login time.
        mHolder.itemNearbyDistanceTime.setText(bean.getDistance() + "km " + bean.getLoginTime());
        // The R.string.year text follows the age directly, with no space added.
        mHolder.itemNearbyAge.setText(bean.getAge() + mContext.getString(R.string.year));
        mHolder.itemNearbyProfile.setText(bean.getIntroduction());
        mHolder.itemNearbyJob.setText(bean.getJob());

        // Each label hides when its flag is 0 and shows otherwise. Both are set on every bind
        // because a recycled row would otherwise keep the previous user's visibility.
        mHolder.itemNearbyLabelEntity.setVisibility(bean.getIsRealName() == 0 ? View.GONE : View.VISIBLE);
        mHolder.itemNearbyLabelLicense.setVisibility(bean.getIsJobAuth() == 0 ? View.GONE : View.VISIBLE);

        ImageLoader.load(bean.getLogoUri(), mHolder.itemNearbyHead, -1, 0);


        // Four cases set the identity area. No shop and not an employee hides the icon and text.
        // No shop but an employee shows the person icon with the shop name. A shop without rebate
        // shows the biz label and the name with no icon. A shop with rebate adds the subsidy icon.
        if (bean.getIsOpenShop() == 0) {
            mHolder.itemNearbyLabelBiz.setVisibility(View.GONE);
            if (bean.getIsEmployee() == 0) {
                mHolder.itemNearbyIdentityIcon.setVisibility(View.GONE);
                mHolder.itemNearbyIdentity.setVisibility(View.GONE);
            } else {
                mHolder.itemNearbyIdentityIcon.setVisibility(View.VISIBLE);
                mHolder.itemNearbyIdentity.setVisibility(View.VISIBLE);
                mHolder.itemNearbyIdentityIcon.setImageResource(R.drawable.ic_nearby_person);
                mHolder.itemNearbyIdentity.setText(bean.getShopName());
            }
        } else {
            mHolder.itemNearbyLabelBiz.setVisibility(View.VISIBLE);
            // In the shop branch the identity text is always visible, so only the icon depends on
            // the rebate flag.
            mHolder.itemNearbyIdentity.setVisibility(View.VISIBLE);
            if (bean.getIsRebate() == 0) {
                mHolder.itemNearbyIdentityIcon.setVisibility(View.GONE);
                mHolder.itemNearbyIdentity.setText(bean.getShopName());
            } else {
                mHolder.itemNearbyIdentityIcon.setVisibility(View.VISIBLE);
                mHolder.itemNearbyIdentityIcon.setImageResource(R.drawable.ic_nearby_subsidy);
                mHolder.itemNearbyIdentity.setText(bean.getShopName());
            }
        }

    }

    /**
     * Holds one row's views; the fields are package-visible so the ButterKnife binding class can
     * assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_nearby_head)
        RoundAngleImageView itemNearbyHead;
        @BindView(R.id.item_nearby_name)
        TextView itemNearbyName;
        @BindView(R.id.item_nearby_distance_time)
        TextView itemNearbyDistanceTime;
        @BindView(R.id.item_nearby_job)
        TextView itemNearbyJob;
        @BindView(R.id.item_nearby_age)
        TextView itemNearbyAge;
        @BindView(R.id.item_nearby_profile)
        TextView itemNearbyProfile;
        @BindView(R.id.item_nearby_identity_icon)
        ImageView itemNearbyIdentityIcon;
        @BindView(R.id.item_nearby_identity)
        TextView itemNearbyIdentity;
        @BindView(R.id.item_nearby_label_biz)
        ImageView itemNearbyLabelBiz;
        @BindView(R.id.item_nearby_label_license)
        ImageView itemNearbyLabelLicense;
        @BindView(R.id.item_nearby_label_entity)
        ImageView itemNearbyLabelEntity;

        ViewHolder(View view) {
            super(view);
            // Binds all annotated fields at construction, so they are ready before the first
            // bindItemViewHolder call; the returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }
}
