/*
 * Lets the signed-in user pick people from their follow list and invite them into a group whose id
 * comes from the launching intent's extras. initView sets up the list adapter, the title-bar
 * invite button, a status overlay and a loading dialog, then asks FollowUsersPresenter to load the
 * follow list. The presenter answers through the FollowContract.FollowView callbacks below. Check
 * state lives on each FollowBean.UsersBean in the adapter's data, so the select-all box, the row
 * taps and the invite button all read and write that one list. presenter is cast to
 * FollowUsersPresenter throughout because createPresenter builds that type.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.FollowBean;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.FollowContract;
import com.evtania.linlin.presenter2.FollowUsersPresenter;
import com.evtania.linlin.ui.adapter.InviteMemberByAttentionAdapter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.status.StatusView;
import com.evtania.linlin.ui.status.StatusViewCallback;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteMemberByAttentionActivity extends BaseActivity2 implements FollowContract.FollowView {

    @BindView(R.id.invitemember_by_attention_content)
    LinearLayout invitememberByAttentionContent;
    @BindView(R.id.invitemember_by_attention_count)
    TextView invitememberByAttentionCount;
    @BindView(R.id.invitemember_by_attention_check)
    CheckBox invitememberByAttentionCheck;
    @BindView(R.id.invitemember_by_attention_rl)
    RelativeLayout invitememberByAttentionRl;
    @BindView(R.id.invitemember_by_attention_lv)
    ListView invitememberByAttentionLv;
    @BindView(R.id.invitemember_by_attention_null)
    ImageView invitememberByAttentionNull;

    private InviteMemberByAttentionAdapter adapter;
    private StatusView stateLayout;
    private LoadingDialog progressDialog;

    private String groupId;
    /**
     * Buffer the presenter fills with the ids of checked rows just before an invite is sent; it is
     * created once and reused for the activity's lifetime.
     */
    private List<String> selectedIds = new ArrayList<>();

    @Override
    public Presenter createPresenter() {
        return createAttentionPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitememberbyattention;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.invite_friends, true);
        Bundle bundle = getIntent().getExtras();
        // The activity must be started with extras holding "groupId"; getExtras returns null when
        // the intent has no extras, and getString would then throw.
        groupId = bundle.getString("groupId");
        // The adapter starts with no data; showMembers fills it once the presenter delivers the
        // list.
        adapter = new InviteMemberByAttentionAdapter(this, null);
        invitememberByAttentionLv.setAdapter(adapter);

        setRightButton(R.string.invite, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // collectCheckedIds gathers ids from the adapter's beans into selectedIds and
                // returns whether to go on; only on true is the invite sent, with the current
                // user's customer id and groupId.
                if (((FollowUsersPresenter) presenter).collectCheckedIds(adapter.getData(), selectedIds)) {
                    ((FollowUsersPresenter) presenter).requestFollowAction(UserManager.getInstance().getUser().getCustomerId(),
                            groupId, selectedIds);
                }
            }
        });

        // The retry callback does not reload at once: it puts a click listener on the given view,
        // so the follow list is requested again only when the user taps that view.
        stateLayout = StatusView.attach(invitememberByAttentionContent, new StatusViewCallback() {
            @Override
            public void onRetry(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FollowUsersPresenter) presenter).loadFollowList(UserManager.getInstance().getUser().getCustomerId());
                    }
                });
            }
        });

        // Built once and reused by showProgress for invite submission; list loading uses
        // stateLayout instead.
        progressDialog = DialogUtils.createLoading(this, getString(R.string.submiting));
        ((FollowUsersPresenter) presenter).loadFollowList(UserManager.getInstance().getUser().getCustomerId());
    }

    public FollowUsersPresenter createAttentionPresenter() {
        return new FollowUsersPresenter();
    }

    @OnClick({R.id.invitemember_by_attention_rl, R.id.invitemember_by_attention_check})
    public void onClick(View view) {
        // A tap on the checkbox has already toggled it, so only a tap on the surrounding row flips
        // it by hand; toggling here for the checkbox too would leave it unchanged.
        if (view.getId() != R.id.invitemember_by_attention_check)
            invitememberByAttentionCheck.setChecked(!invitememberByAttentionCheck.isChecked());
        // setAllChecked applies the box's state to every bean in the data; the list is redrawn
        // only when it returns true.
        if (((FollowUsersPresenter) presenter).setAllChecked(adapter.getData(), invitememberByAttentionCheck.isChecked())) {
            adapter.notifyDataSetChanged();
        }
    }

    @OnItemClick(R.id.invitemember_by_attention_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter data directly, which holds only while the ListView has no
        // header rows.
        FollowBean.UsersBean bean = (FollowBean.UsersBean) adapter.getData().get(position);
        // The current user's own entry cannot be toggled.
        if (bean.getId() != UserManager.getInstance().getUser().getCustomerId()) {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_imba_check);
            // The bean takes the opposite of the row checkbox's current state, and then the
            // checkbox is flipped to match, so model and row agree without redrawing the whole
            // list.
            bean.setChecked(!checkBox.isChecked());
            checkBox.setChecked(checkBox.isChecked() == true ? false : true);
        }
    }

    @Override
    public void showLoading() {
        stateLayout.showLoading();
    }

    @Override
    public void onLoadError(String error) {
        ToastUtils.show(this, error);
        stateLayout.hide();
        showEmptyView();
    }

    @Override
    public void showMembers(List<FollowBean.UsersBean> members) {
        stateLayout.hide();
        // A null list shows the empty image; an empty but non-null list still goes to the adapter
        // and gives a count of 0.
        if (members == null) showEmptyView();
        else {
            adapter.setData(members);
            // With 12 rows the label reads the my_attention text followed by "(12)".
            invitememberByAttentionCount.setText(getString(R.string.my_attention) + "(" + adapter.getCount() + ")");
        }
    }

    @Override
    public void showProgress() {
        // Guards against a second show while a submission is already showing the dialog.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    public void onInviteError(String error) {
        progressDialog.dismiss();
        ToastUtils.show(this, error);
    }

    @Override
    public void onInviteSuccess(Boolean success) {
        progressDialog.dismiss();
        ToastUtils.show(this, getString(R.string.invite_success));
        // A successful invite closes the screen.
        finish();
    }

    @Override
    public void showNoFriendChosen() {
        ToastUtils.show(this, getString(R.string.friends_null_chose));
    }

    @Override
    public void showNoMemberChosen() {
        ToastUtils.show(this, getString(R.string.delete_memebers_nomember_chose));
    }

    private void showEmptyView() {
        invitememberByAttentionLv.setVisibility(View.GONE);
        invitememberByAttentionNull.setVisibility(View.VISIBLE);
    }
}
