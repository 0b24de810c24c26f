/*
 * Main screen with four bottom radio tabs. Each tab jumps a ViewPager to a fixed page of
 * HomePagerAdapter, and three of them also log an Analytics event. Two RxBus subscriptions show or
 * hide the red dot on the My tab and the whole bottom bar. At start the presenter checks the
 * version. If an upgrade is needed, onVersionLoaded shows an update dialog that cannot be
 * cancelled. Otherwise, for a logged-in user, it asks for the latest notice, and showNotice shows
 * each notice id at most once. Leaving needs two back presses within two seconds.
 */
package com.evtania.linlin.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.annotation.ActivityMarker;
import com.evtania.linlin.app.AppManager;
import com.evtania.linlin.bean.response.LatelyNoticeBean;
import com.evtania.linlin.bean.response.VersionBean;
import com.evtania.linlin.bean.rxbus.BottomBarVisibleBean;
import com.evtania.linlin.bean.rxbus.SubsidyDotBean;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.comm.Preferences;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.HomeContract2;
import com.evtania.linlin.presenter2.ListPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.adapter.HomePagerAdapter;
import com.evtania.linlin.ui.widgets.BanSlideViewPager;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.update.UpdateService;
import com.evtania.linlin.util.PhoneValidator;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * 主页
 */
@ActivityMarker
public class HomeActivity extends BaseActivity2<ListPresenter> implements HomeContract2.HomeView {

    @BindView(R.id.home_tab_business)
    RadioButton homeTabBusiness;
    @BindView(R.id.home_tab_medicine)
    RadioButton homeTabMedicine;
    @BindView(R.id.home_tab_vip)
    RadioButton homeTabVip;
    @BindView(R.id.home_tab_my)
    RadioButton homeTabMy;
    @BindView(R.id.home_viewpager)
    BanSlideViewPager homeViewpager;

    @BindView(R.id.home_my_dot)
    View homeMyDot;
    /**
     * home页面的底部tab栏
     */
    @BindView(R.id.rl_home_bottom_bar)
    RelativeLayout mRlHomeBottomBar;

    private HomePagerAdapter adapter;
    /**
     * Starts at 0, so the first back press always sees a gap far above 2000 ms and shows the
     * toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Both dialogs are kept as fields so onDestroy can dismiss whichever one was created. Each
     * stays null until its path runs.
     */
    private Dialog updateDialog;
    private Dialog noticeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleBarVisible(false);

        adapter = new HomePagerAdapter(getSupportFragmentManager());
        // The offscreen limit equals the page count, so every page is kept once created and
        // switching tabs does not rebuild it.
        homeViewpager.setOffscreenPageLimit(adapter.getCount());
        homeViewpager.setScrollEnable(false);
        homeViewpager.setAdapter(adapter);
        // Passing false makes the pager jump straight to the page without the scrolling animation.
        homeViewpager.setCurrentItem(0, false);

        //监听是否显示补贴活动的小红点
        RxBus.register(this, SubsidyDotBean.class, new Consumer<SubsidyDotBean>() {
            @Override
            public void accept(SubsidyDotBean dotBean) throws Exception {
                homeMyDot.setVisibility(dotBean.isDotVisiable() ? View.VISIBLE : View.GONE);
            }
        });
        //控制底部tab栏显隐
        RxBus.register(this, BottomBarVisibleBean.class, new Consumer<BottomBarVisibleBean>() {
            @Override
            public void accept(BottomBarVisibleBean bottomBarVisibleBean) throws Exception {
                mRlHomeBottomBar.setVisibility(bottomBarVisibleBean.isVisible() ? View.VISIBLE : View.GONE);
            }
        });

        presenter.checkVersion();
        AppManager.getInstance().finishAllExcept(LoadingActivity.class);
    }

    @Override
    public ListPresenter newPresenter() {
        return new ListPresenter();
    }


    @OnClick({R.id.home_tab_business, R.id.home_tab_medicine, R.id.home_tab_vip, R.id.home_tab_my})
    public void onClick(View view) {
        // Tab-to-page mapping: business 0, medicine 1, vip 2, my 3. These indexes must match
        // HomePagerAdapter's page order. The business tab logs no analytics event.
        switch (view.getId()) {
            case R.id.home_tab_business: {
                homeViewpager.setCurrentItem(0, false);
                break;
            }
            case R.id.home_tab_medicine: {
                Analytics.event(this, "LinLinMall", "商城");
                homeViewpager.setCurrentItem(1, false);
                break;
            }
            case R.id.home_tab_vip: {
                Analytics.event(this, "ShoppingCart", "预约");
                homeViewpager.setCurrentItem(2, false);
                break;
            }
            case R.id.home_tab_my: {
                Analytics.event(this, "My", "我的");
                homeViewpager.setCurrentItem(3, false);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onVersionLoaded(final VersionBean versionBean) {
        // When an upgrade is needed, the notice check is skipped completely, so the two dialogs
        // never both come from one version result.
        if (versionBean.isUpGradeNeeded()) {                //如果需要升级
            updateDialog = DialogUtils.createConfirmDialog(this, getString(R.string.update_content),
                    PhoneValidator.formatContent(versionBean.getDescription()),
                    null, getString(R.string.confirm), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            updateDialog.dismiss();
                            // The download URL and version code travel to UpdateService as extras
                            // under these keys.
                            Intent intent = new Intent(getContext(), UpdateService.class);
                            intent.putExtra("downloadURL", versionBean.getLocalDownloadPath());
                            intent.putExtra("versionCode", versionBean.getVersionCode());
                            startService(intent);
                        }
                    });
            // The user cannot dismiss the dialog with back or an outside touch, so the confirm
            // button is the way to close it.
            updateDialog.setCancelable(false);
            updateDialog.show();
        } else {                                            //如果不需要升级，判断是否需要有公告提示
            if (UserManager.getInstance().isLogin()){
                // The last shown notice id, or 0 if none has ever been shown. showNotice gets it
                // back as savedNoticeId.
                int noticeId = Preferences.getInstance().getInt("noticeId", 0);
                presenter.loadLatestNotice(noticeId);
            }
        }
    }

    @Override
    public void showNotice(final LatelyNoticeBean noticeBean, int savedNoticeId) {
        // Example: saved 5 and notice 6 shows the dialog and stores 6. Saved 6 and notice 6 shows
        // nothing. The id is stored before showing, so the notice will not appear again however
        // this dialog is closed.
        if (savedNoticeId == 0 || savedNoticeId != noticeBean.getId()) {   //没有查看过的公告或新公告，弹框
            Preferences.getInstance().put("noticeId", noticeBean.getId());
            noticeDialog = DialogUtils.createMessageDialog(this,
                    getString(R.string.dialog_title_hint), noticeBean.getContent(),
                    null, getString(R.string.confirm), null,null);
            noticeDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        //两次返回间隔不超过2秒时退出应用
        if(System.currentTimeMillis() - lastBackPressTime > 2000){
            ToastUtils.show(this, getString(R.string.exit_app_pressback_again));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().finishAll();
            // Runs after finishAll and ends the whole process, not just this activity.
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != updateDialog) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        if (null != noticeDialog){
            noticeDialog.dismiss();
            noticeDialog = null;
        }

    }
}
