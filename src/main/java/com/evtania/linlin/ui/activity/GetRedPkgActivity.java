/*
 * Shows the advert image and starts a five-second countdown in initView. When it ends,
 * CouponPresenter2.loadRedPackets claims the packet for the stored customer and advert id. Success
 * sets result 19 and closes; failure shows the message where the countdown was.
 */
package com.evtania.linlin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.GetRedPkgBean;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.RedPacketListContract;
import com.evtania.linlin.hybrid.HybridRouter;
import com.evtania.linlin.presenter2.CouponPresenter2;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.util.ToastUtils;

/**
 * An advert red packet (extras "url", "name", "img", "advertId"): the advert, which a tap opens,
 * and a countdown, after which the packet is claimed and the grid is told (result 19).
 */
public class GetRedPkgActivity extends BaseActivity2 implements RedPacketListContract.View {

    LinearLayout getredpkgContent;
    ImageView getredpkgBg;
    TextView getredpkgCountdown;
    TextView getredpkgBack;

    private CountDownTimer countDown;

    @Override
    public Presenter createPresenter() {
        return new CouponPresenter2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_getredpkg;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra("name"), true);
        ImageLoader.loadImage(getIntent().getStringExtra("img"), getredpkgBg, -1, 0);
        // 5000 ms in 1000 ms steps. The timer is cancelled in onDestroy so that a closed screen
        // never claims.
        countDown = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 4990 ms shows 5 and 1 ms shows 1,
                // so a tick never shows zero.
                getredpkgCountdown.setText(getString(R.string.getredpkg_countdown, (int) ((millisUntilFinished + 999) / 1000)));
            }

            // The advert id defaults to 0 when the extra is missing.
            @Override
            public void onFinish() {
                ((CouponPresenter2) presenter).loadRedPackets(UserManager.getInstance().getUserInfo().getCustomerId(),
                        getIntent().getIntExtra("advertId", 0));
            }
        }.start();
    }

    public void onClick(View view) {
        // Only the image opens the advert; any other clicked view closes the screen.
        if (view.getId() == R.id.getredpkg_bg) {
            HybridRouter.openUrl(this, getIntent().getStringExtra("url"), true);
        } else {
            finish();
        }
    }

    @Override
    public void showRedPacketsLoading() {
        getredpkgCountdown.setText(R.string.waiting);
    }

    @Override
    public void showRedPackets(GetRedPkgBean bean) {
        setResult(19, new Intent().putExtra("advertId", getIntent().getIntExtra("advertId", 0)));
        finish();
    }

    @Override
    public void onRedPacketsFailed(String message) {
        // Failure leaves the screen open with the message where the countdown was, and nothing
        // restarts the claim.
        getredpkgCountdown.setText(message);
        ToastUtils.show(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDown.cancel();
    }
}
