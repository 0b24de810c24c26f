/*
 * Launch screen that chooses between a one-time guide and a splash ad. On first run, tracked by a
 * boolean preference, it clears the flag and opens GuideActivity after a 2000 ms delay. On later
 * runs it builds a SplashAD into the container, and its listener callbacks lead to HomeActivity
 * when the ad is dismissed or none can be loaded. Each exit path finishes this activity.
 */
package com.evtania.linlin.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evtania.linlin.R;
import com.evtania.linlin.comm.LocationManager;
import com.evtania.linlin.comm.Preferences;
import com.evtania.linlin.ui.base.BaseActivity;
import com.evtania.linlin.util.AppHandler;
import com.orhanobut.logger.Logger;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

public class LoadingActivity extends BaseActivity implements SplashADListener {

    @BindView(R.id.loading_splash_container)
    FrameLayout loadingSplashContainer;
    @BindView(R.id.loading_beta)
    TextView loadingBeta;

    private SplashAD splashAd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // When started on top of an existing task this screen closes at once, so the startup flow
        // is not repeated.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setSwipeBackEnabled(false);
        // Location updates start with a null argument.
        LocationManager.getInstance().start(null);

        // The guide is shown once; later launches show the splash ad
        if (Preferences.getInstance().getBoolean("DISPLAY_GUIDE_3.0.3", true)) {
            // The flag is cleared before the delayed jump, so if the app dies within those 2
            // seconds the guide is not shown again.
            Preferences.getInstance().putBoolean("DISPLAY_GUIDE_3.0.3", false);
            AppHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openActivity(GuideActivity.class);
                    finish();
                }
            }, 2000);
        } else {
            String appID = "YOUR_APP_ID";
            String posID = "YOUR_SPLASH_POS_ID";
            loadSplashAd(this, loadingSplashContainer, appID, posID, this, 0);
        }
    }

    private void loadSplashAd(Activity activity, ViewGroup adContainer, String appID, String posID,
                              SplashADListener adListener, int fetchDelay) {
        // The listener is this activity and the fetch delay is 0; from here on the ad callbacks
        // drive navigation.
        splashAd = new SplashAD(activity, adContainer, appID, posID, adListener, fetchDelay);
    }

    /**
     * Back is swallowed so the user cannot leave during the guide delay or the ad.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onADDismissed() {//广告消失
        goHome();
    }

    @Override
    public void onNoAD(int i) {
        // A failed ad load logs the error code and moves straight on to the home screen.
        Logger.i("LoadSplashADFail, eCode=" + i);
        goHome();
    }

    /**
     * Nothing to do while the ad is shown, clicked or ticking; only dismissal and failure
     * navigate.
     */
    @Override
    public void onADPresent() {//广告显示

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADTick(long l) {

    }

    private void goHome() {
        openActivity(HomeActivity.class);
        finish();
    }
}
