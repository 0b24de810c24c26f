/*
 * Shows another user's profile page, loaded by the customer id passed in the launching intent, and
 * lets the viewer follow or unfollow that user or open a chat. initPage wraps the scroll content
 * in a status view and asks the presenter to load. The presenter answers through showLoading,
 * showLoadError or showPersonHome, which switch that status view and fill the fields. The click
 * handlers read the bean stored by showPersonHome. The follow button's text serves as both its
 * label and the follow state, and the follow callbacks disable it, re-enable it and flip it.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.annotation.ActivityMarker;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.PersonHomeBean;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.comm.ChatLauncher;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.contract.PersonHomeContract;
import com.evtania.linlin.presenter2.BindPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.status.StatusView;
import com.evtania.linlin.ui.status.StatusViewCallback;
import com.evtania.linlin.util.DensityUtils;
import com.evtania.linlin.util.ToastUtils;
import com.liangfeizc.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

@ActivityMarker
public class PersonHomeActivity extends BaseActivity2 implements PersonHomeContract.UserInfoView {

    @BindView(R.id.userinfo_content)
    ScrollView userinfoContent;
    @BindView(R.id.userinfo_head)
    CircleImageView userinfoHead;
    @BindView(R.id.userinfo_shopname)
    TextView userinfoShopname;
    @BindView(R.id.userinfo_nickname)
    TextView userinfoNickname;
    @BindView(R.id.userinfo_time)
    TextView userinfoTime;
    @BindView(R.id.userinfo_distance)
    TextView userinfoDistance;
    @BindView(R.id.userinfo_linlin_id)
    TextView userinfoLinlinId;
    @BindView(R.id.userinfo_profile)
    TextView userinfoProfile;
    @BindView(R.id.userinfo_school)
    TextView userinfoSchool;
    @BindView(R.id.userinfo_industry)
    TextView userinfoIndustry;
    @BindView(R.id.userinfo_department)
    TextView userinfoDepartment;
    @BindView(R.id.userinfo_job)
    TextView userinfoJob;
    @BindView(R.id.userinfo_tips)
    FlowLayout userinfoTips;
    @BindView(R.id.userinfo_bottom)
    LinearLayout userinfoBottom;
    @BindView(R.id.userinfo_attention)
    TextView userinfoAttention;
    @BindView(R.id.userinfo_chat)
    TextView userinfoChat;
    @BindView(R.id.userinfo_shopname_ll)
    LinearLayout userinfoShopNameLl;
    /**
     * Swaps the wrapped content between loading, error and content states, and is created in
     * initPage before the load is requested.
     */
    private StatusView statusHelper;
    private String customerId;
    /**
     * Set only in showPersonHome, and read by onClick for the customer id and nickname.
     */
    private PersonHomeBean personHomeBean;

    /**
     * Every presenter cast in this class relies on this returning a BindPresenter through
     * newPresenter.
     */
    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        initTitleBarRes(R.string.person_home, true);
        // Throws if the intent carries no extras at all. A missing "customerId" key gives a null
        // id, which is passed on to the load as is.
        customerId = getIntent().getExtras().getString("customerId");
        // The status view must exist before loadPersonHome runs, because the presenter's
        // showLoading callback uses it.
        statusHelper = StatusView.wrap(userinfoContent, new StatusViewCallback() {
            @Override
            public void initRetryView(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });
        ((BindPresenter) presenter).loadPersonHome(customerId);
    }


    /**
     * An override must still return a BindPresenter, or the casts in initPage and onClick fail.
     */
    public BindPresenter newPresenter() {
        return new BindPresenter();
    }


    @OnClick({R.id.userinfo_attention, R.id.userinfo_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userinfo_attention:
                Analytics.onEvent(this, "UserCenterAttention", "个人详情页-关注");
                // The current label decides the request. If it reads the plain attention string
                // the user is not followed yet, so it asks to follow (true). Any other text, such
                // as the cancel label, asks to unfollow (false).
                if (userinfoAttention.getText().toString().equals(getString(R.string.attention))) {
                    ((BindPresenter) presenter).setAttention(personHomeBean.getCustomerId(), true);
                } else {
                    ((BindPresenter) presenter).setAttention(personHomeBean.getCustomerId(), false);
                }
                break;
            case R.id.userinfo_chat:
                Analytics.onEvent(this, "UserCenterChat", "个人详情页-对话");
                // Starts a chat with the loaded user, passing their nickname along with their id.
                ChatLauncher.getInstance().startChat(this, personHomeBean.getCustomerId(), personHomeBean.getNickName());
                break;
        }
    }

    @Override
    public void showLoading() {
        // 显示加载中...
        statusHelper.showLoadingState();
    }

    @Override
    public void showLoadError(String error) {
        // 显示加载错误，并提示错误内容为 error
        ToastUtils.show(this, error);
        statusHelper.showErrorState();
    }

    @Override
    public void showPersonHome(PersonHomeBean personHomeBean) {
        // 显示个人主页数据
        this.personHomeBean = personHomeBean;
        statusHelper.showContentState();
        // The bottom bar with the follow and chat buttons is made visible only once data has
        // arrived.
        userinfoBottom.setVisibility(View.VISIBLE);
        ImageLoader.load(personHomeBean.getUserLogo(), userinfoHead, -1, 0);
        // The shop-name row is only ever shown here; an empty shop name leaves it as the layout
        // set it.
        if (!TextUtils.isEmpty(personHomeBean.getShopName())) {
            userinfoShopNameLl.setVisibility(View.VISIBLE);
            userinfoShopname.setText(personHomeBean.getShopName());
        }

        userinfoNickname.setText(personHomeBean.getNickName());
        // The distance is shown with a "km" suffix, so 1.5 becomes "1.5km".
        userinfoDistance.setText(personHomeBean.getDistance() + "km");
        userinfoTime.setText(personHomeBean.getLoginTime());
        // With an address "A" and id 42, the line reads "A", three spaces, then the id label
        // followed by 42. Without an address, only the label and the id appear.
        if (TextUtils.isEmpty(personHomeBean.getAddress())) {
            userinfoLinlinId.setText(getString(R.string.number_linlin) + personHomeBean.getCustomerId());
        } else
            userinfoLinlinId.setText(personHomeBean.getAddress() + "   " + getString(R.string.number_linlin) + personHomeBean.getCustomerId());
        // Each optional text field keeps its layout default when the bean's value is empty.
        if (!TextUtils.isEmpty(personHomeBean.getIntroduction())) {
            userinfoProfile.setText(personHomeBean.getIntroduction());
        }
        if (!TextUtils.isEmpty(personHomeBean.getSchool())) {
            userinfoSchool.setText(personHomeBean.getSchool());
        }
        if (!TextUtils.isEmpty(personHomeBean.getIndustry())) {
            userinfoIndustry.setText(personHomeBean.getIndustry());
        }
        if (!TextUtils.isEmpty(personHomeBean.getCompany())) {
            userinfoDepartment.setText(personHomeBean.getCompany());
        }
        if (!TextUtils.isEmpty(personHomeBean.getJob())) {
            userinfoJob.setText(personHomeBean.getJob());
        }
        if (!TextUtils.isEmpty(personHomeBean.getIndustryTag())) {
            // The comma-separated tags become one styled chip each. "a,b" adds two TextViews to
            // the flow layout, with equal horizontal and equal vertical padding.
            String[] list = personHomeBean.getIndustryTag().split(",");
            for (String item : list) {
                TextView textView = new TextView(this);
                textView.setBackgroundResource(R.drawable.bg_shape_primarycolor);
                textView.setPadding(DensityUtils.dp2px(this, 5.0F), DensityUtils.dp2px(this, 3.0F),
                        DensityUtils.dp2px(this, 5.0F), DensityUtils.dp2px(this, 3.0F));
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setText(item);
                userinfoTips.addView(textView);
            }
        }

        // Seeds the follow button's label from the bean, and onClick later reads that label back
        // as the follow state.
        userinfoAttention.setText(personHomeBean.isFollow() ? getString(R.string.attention_cancle) : getString(R.string.attention));
    }

    /**
     * Disabling the button blocks a second follow request until a result or an error re-enables
     * it.
     */
    @Override
    public void showFollowProgress() {
        //显示关注中
        userinfoAttention.setEnabled(false);
    }

    @Override
    public void onFollowError(String error) {
        // Re-enabled on error so the user can retry. The label is left unchanged, so the state it
        // shows stays as it was.
        userinfoAttention.setEnabled(true);
        ToastUtils.show(this, error);
    }

    @Override
    public void onFollowResult(Boolean success, Boolean isFollow) {
        // Both flags are unboxed, so neither may be null. The button is re-enabled whatever the
        // outcome.
        userinfoAttention.setEnabled(true);
        // On failure only a toast appears, chosen by the direction that was attempted, and the
        // label keeps its old value.
        if (!success)
            if (isFollow)
                ToastUtils.show(this, getString(R.string.attion_fail));
            else
                ToastUtils.show(this, getString(R.string.cancle_attion_fail));
        else {
            // On success the label flips to match the new state, which keeps the next onClick
            // choosing the opposite action.
            if (isFollow) {
                userinfoAttention.setText(getString(R.string.attention_cancle));
                ToastUtils.show(this, getString(R.string.attion_success));
            } else {
                userinfoAttention.setText(getString(R.string.attention));
                ToastUtils.show(this, getString(R.string.cancle_attion_success));
            }
        }
    }
}
