/*
 * Group permission screen. It reads the group id and a starting muted-member count from the
 * extras, shows the count, and keeps it current from GroupGagNumber events on the RxBus by adding
 * each event's value to a running total. One row opens GroupMemberManagementActivity with the
 * isLook and isTransfer flags set, for transferring ownership. The other row opens
 * GroupGagManagementActivity. Both pass the group id.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.rxbus.GroupGagNumber;
import com.evtania.linlin.ui.base.BaseActivity;
import com.evtania.linlin.util.RxBus;

import io.reactivex.functions.Consumer;

/**
 * 群权限管理
 */

public class GroupPermissionManagementActivity extends BaseActivity {


    /**
     * 转让群主
     */
    @BindView(R.id.group_management_trans)
    RelativeLayout mRlTrans;
    /**
     * 被禁言人数
     */
    @BindView(R.id.tv_gaged_number)
    TextView mTvGagedNumber;
    /**
     * 禁言管理
     */
    @BindView(R.id.rl_group_management_gag)
    RelativeLayout mRlGag;


    private String groupId;
    /**
     * Running total shown in mTvGagedNumber. It starts from the "gagNum" extra, or 0 when that
     * extra is absent, and each bus event adds to it: starting at 3, an event carrying 2 shows 5
     * followed by the person string.
     */
    private int gagNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_permission;
    }

    @Override
    public void init(Bundle savedInstanceState) {


        Bundle bundle = getIntent().getExtras();

        groupId = bundle.getString("groupId");
        gagNumber = bundle.getInt("gagNum", 0);

        this.initTitleBar(R.string.group_manage, true);

        RxBus.register(this, GroupGagNumber.class, new Consumer<GroupGagNumber>() {
            @Override
            public void accept(GroupGagNumber groupGagNumber) throws Exception {
                // The event is added as a change, not assigned, so the text stays correct only if
                // the events carry differences from the current count.
                gagNumber += groupGagNumber.getGagNumber();
                mTvGagedNumber.setText(gagNumber + getString(R.string.person));
            }
        });

        // Sets the initial text. The subscriber above only updates it when an event arrives later.
        mTvGagedNumber.setText(gagNumber + getString(R.string.person));
    }

    @OnClick({R.id.rl_group_management_gag, R.id.group_management_trans})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.group_management_trans: {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                // The transfer flow sets isLook and isTransfer together. The mute row sends
                // neither flag, only the group id.
                bundle.putBoolean("isLook", true);
                bundle.putBoolean("isTransfer", true);
                openActivity(GroupMemberManagementActivity.class, bundle);
                break;
            }
            case R.id.rl_group_management_gag: {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                openActivity(GroupGagManagementActivity.class, bundle);
                break;
            }
            default: {
                break;
            }
        }
    }


}
