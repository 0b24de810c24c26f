/*
 * Shows the user's real-name verification state inside one frame. A StatusView wrapped around the
 * frame shows loading, error or content, and a tap on its retry view reloads the state. For each
 * state the presenter reports, a matching fragment is swapped into the frame, and the bean is
 * passed as an argument where one is given. The passed state shows nothing by itself: onAuthPassed
 * clears the frame and asks for details, which showAuthSuccess displays.
 */
package com.evtania.linlin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.evtania.linlin.R;
import com.evtania.linlin.annotation.ActivityMarker;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.AuthInfoBean;
import com.evtania.linlin.bean.response.RealNameAuthBean;
import com.evtania.linlin.contract.RealNameAuthContract;
import com.evtania.linlin.presenter2.CouponPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.fragment.AuthFailFragment;
import com.evtania.linlin.ui.fragment.AuthPendingFragment;
import com.evtania.linlin.ui.fragment.AuthReviewingFragment;
import com.evtania.linlin.ui.fragment.AuthSuccessFragment;
import com.evtania.linlin.ui.fragment.UnAuthFragment;
import com.evtania.linlin.ui.status.StatusView;
import com.evtania.linlin.ui.status.StatusViewCallback;
import com.evtania.linlin.util.ToastUtils;

/**
 * 实名认证
 */
@ActivityMarker
public class RealNameAuthActivity extends BaseActivity2 implements RealNameAuthContract.View2 {
    @BindView(R.id.realnameauth_frame)
    FrameLayout realnameauthFrame;
    /**
     * Attached over the frame in init; it switches between loading, error and content for every
     * state below.
     */
    private StatusView statusView;
    private FragmentManager fragmentManager;

    @Override
    public Presenter createPresenter() {
        // The presenter is always a CouponPresenter, which every cast of presenter in this class
        // depends on.
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_realnameauth;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initTitle(R.string.realnameauth, true);
        fragmentManager = getSupportFragmentManager();
        // The whole retry view is clickable and reloads the verification state, so an error can be
        // retried without leaving the screen.
        statusView = StatusView.attach(realnameauthFrame, new StatusViewCallback() {
            @Override
            public void setupRetryView(View root) {
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CouponPresenter) presenter).loadRealNameAuth();
                    }
                });
            }
        });
        ((CouponPresenter) presenter).loadRealNameAuth();
    }

    public CouponPresenter newPresenter() {
        return new CouponPresenter();
    }

    @Override
    public void showLoading() {
        statusView.showLoading();
    }

    @Override
    public void showError(String message) {
        // Shows the error view and also toasts the message; showFailure does exactly the same.
        statusView.showError();
        ToastUtils.show(this, message);
    }

    @Override
    public void showPendingAuth() {
        // The current fragment is removed in its own transaction before the replace below.
        clearContent();
        statusView.showContent();
        fragmentManager.beginTransaction()
                .replace(R.id.realnameauth_frame, new AuthPendingFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void showUnAuth(RealNameAuthBean realNameAuthBean) {
        // Unlike the other states this one does not call clearContent first and relies on replace
        // alone.
        statusView.showContent();
        UnAuthFragment unAuthFragment = new UnAuthFragment();
        Bundle bundle = new Bundle();
        // The bean travels to the fragment as a serializable argument under "realNameAuthBean".
        bundle.putSerializable("realNameAuthBean", realNameAuthBean);
        unAuthFragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .replace(R.id.realnameauth_frame, unAuthFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void showAuthReviewing(RealNameAuthBean realNameAuthBean) {
        clearContent();
        statusView.showContent();
        fragmentManager.beginTransaction()
                .replace(R.id.realnameauth_frame, new AuthReviewingFragment())
                .commitAllowingStateLoss();
    }

    /**
     * Clears the current state and asks for the details; no loading state is set here.
     */
    @Override
    public void onAuthPassed(RealNameAuthBean realNameAuthBean) {
        clearContent();
        ((CouponPresenter) presenter).loadAuthInfo();
    }

    /**
     * 认证失败
     */
    @Override
    public void showAuthFail(RealNameAuthBean realNameAuthBean) {
        clearContent();
        statusView.showContent();
        AuthFailFragment authFailFragment = new AuthFailFragment();
        Bundle bundle = new Bundle();
        // Same key as the unverified state, so both fragments receive the bean the same way.
        bundle.putSerializable("realNameAuthBean", realNameAuthBean);
        authFailFragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .replace(R.id.realnameauth_frame, authFailFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void showFailure(String message) {
        statusView.showError();
        ToastUtils.show(this, message);
    }

    /**
     * @param authInfoBean 展示认证详情
     */
    @Override
    public void showAuthSuccess(AuthInfoBean authInfoBean) {
        // Reached with details rather than the status bean, and only content is shown here.
        statusView.showContent();
        AuthSuccessFragment authSuccessFragment = new AuthSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("authInfoBean", authInfoBean);
        authSuccessFragment.setArguments(bundle);
        // commitAllowingStateLoss, as used by the other states, permits the switch after the
        // state is saved.
        fragmentManager.beginTransaction()
                .replace(R.id.realnameauth_frame, authSuccessFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Takes the state fragment shown now, if any, off the frame.
     */
    private void clearContent() {
        // Returns null when no state fragment is shown yet, as on the first load, and then nothing
        // is removed.
        Fragment current = fragmentManager.findFragmentById(R.id.realnameauth_frame);
        if (current != null) {
            fragmentManager.beginTransaction().remove(current).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code and a non-null data intent are checked; any request code returning
        // 22 reloads the state.
        if (data != null && resultCode == 22) {
            ((CouponPresenter) presenter).loadRealNameAuth();
        }
    }
}
