/*
 * Runs the settings screen. init builds the waiting, logout and cache dialogs once, wires the push
 * switch and asks SettingsPresenter for the cache size. Taps go through onClick, which opens
 * another screen or shows a dialog whose confirm button calls the presenter's logout or
 * clearCache. The presenter answers through the view callbacks, which update the cache label, the
 * cleaning flag and the waiting dialog.
 */
package com.evtania.linlin.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.annotation.ActivityMarker;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.comm.ChatLauncher;
import com.evtania.linlin.comm.Preferences;
import com.evtania.linlin.contract.SystemSettingContract;
import com.evtania.linlin.presenter2.SettingsPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.SlideSwitch;
import com.evtania.linlin.util.AppUtils;
import com.evtania.linlin.util.ToastUtils;
import com.orhanobut.logger.Logger;

import io.rong.imlib.RongIMClient;

/**
 * @describe 系统设置页面
 */
@ActivityMarker
public class SystemSettingActivity extends BaseActivity2 implements SystemSettingContract.SystemSettingView {

    @BindView(R.id.setting_bind_phone)
    TextView settingBindPhone;
    @BindView(R.id.setting_change_password)
    TextView settingChangePassword;
    @BindView(R.id.setting_cache)
    TextView settingCache;
    @BindView(R.id.setting_clear_cache)
    LinearLayout settingClearCache;
    @BindView(R.id.setting_version)
    TextView settingVersion;
    @BindView(R.id.setting_about)
    TextView settingAbout;
    @BindView(R.id.setting_exit)
    Button settingExit;  //退出账户
    @BindView(R.id.setting_switch)
    SlideSwitch settingSwitch;//推送开关


    private Dialog waitingDialog;//进度加载框
    private Dialog exitDialog;//退出对话框
    private Dialog clearCacheDialog;//清理缓存对话框
    /**
     * True from onCleanCacheStart until onCacheSizeLoaded or onCleanCacheError. While it is set,
     * tapping the cache row shows a hint instead of the confirm dialog.
     */
    private boolean cleaning;

    @Override
    public SettingsPresenter newPresenter() {
        return new SettingsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_systemsetting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.system_setting), true);//设置toolbar标题
        settingVersion.setText(AppUtils.getVersionName(this));

        waitingDialog = DialogUtils.showWaitingDialog(this, getString(R.string.waiting));

        // Confirming asks the presenter to log out and closes the dialog; the outcome arrives in
        // onLogoutSuccess or onLogoutError.
        exitDialog = DialogUtils.showConfirmDialog(this, getString(R.string.exit_hint), getString(R.string.exit_is_confirm), getString(R.string.cancle), getString(R.string.exit), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SettingsPresenter) presenter).logout();
                exitDialog.dismiss();
            }
        });

        clearCacheDialog = DialogUtils.showConfirmDialog(this, getString(R.string.clean_cache_title), getString(R.string.clean_cache_content), getString(R.string.cancle), getString(R.string.clean_cache_confirm), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SettingsPresenter) presenter).clearCache();
                clearCacheDialog.dismiss();
            }
        });
        // The message_switch preference is written only after RongIM confirms the change. On error
        // the failure is only logged and the preference keeps its old value.
        settingSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onSwitchChanged(SlideSwitch ss, final boolean on) {
                ChatLauncher.getInstance().setPushNotification(on, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        Preferences.getInstance().putBoolean("message_switch", on);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Logger.e("RongYun message no notify set fail");
                    }
                });
            }
        });
        ((SettingsPresenter) presenter).loadCacheSize();
    }

    /**
     * Each branch is picked by view id. Bind-phone, change-password and logout also record an
     * analytics event before they act.
     */
    @OnClick({R.id.setting_bind_phone, R.id.setting_change_password, R.id.setting_cache, R.id.setting_about, R.id.setting_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_bind_phone: //绑定手机
                Analytics.onEvent(this,"SettingBindPhone","系统设置-手机绑定");
                openActivity(BindPhoneActivity.class);
                break;
            case R.id.setting_change_password://密码修改
                Analytics.onEvent(this,"SettingUpdatePwd","系统设置-密码修改");
                openActivity(UpdatePasswordActivity.class);
                break;
            case R.id.setting_cache:   //清理缓存
                if (cleaning) {
                    ToastUtils.show(this, getString(R.string.cache_cleaning_hint));
                    return;
                }
                // The isShowing checks here and for the exit dialog stop a repeated tap from
                // showing the same dialog twice.
                if (!clearCacheDialog.isShowing()) {
                    clearCacheDialog.show();
                }
                break;
            case R.id.setting_about://关于林林
                openActivity(AboutLinLinActivity.class);
                break;
            case R.id.setting_exit://退出登录
                Analytics.onEvent(this,"SettingLogout","系统设置-退出账户");
                if (!exitDialog.isShowing()) {
                    exitDialog.show();
                }
                break;
        }
    }

    @Override
    public void onCleanCacheStart() {
        cleaning = true;
        settingCache.setText(getString(R.string.clean_cache_ing));
    }


    @Override
    public void onReadCacheStart() {
        settingCache.setText(getString(R.string.read_cache_ing));
    }

    @Override
    public void onCleanCacheError(String message) {
        cleaning = false;
        ToastUtils.show(this, message);
    }

    @Override
    public void onCacheSizeLoaded(String cacheSize) {
        // The cleaning flag is cleared here as well as on error, so either callback unlocks the
        // cache row.
        cleaning = false;
        settingCache.setText(cacheSize);
    }

    /**
     * Dismisses the waiting dialog, opens login and finishes this screen.
     */
    @Override
    public void onLogoutSuccess() {
        waitingDialog.dismiss();
        openActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void onLogoutError(String message) {
        waitingDialog.dismiss();
        ToastUtils.show(this, message);
    }

    /**
     * Only shows the dialog; both logout callbacks and onDestroy dismiss it.
     */
    @Override
    public void showLogoutProgress() {
        waitingDialog.show();
    }

    /**
     * Dismisses all three dialogs after super.onDestroy, so none stays attached to the closed
     * window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearCacheDialog.dismiss();
        exitDialog.dismiss();
        waitingDialog.dismiss();
        clearCacheDialog = null;
        exitDialog = null;
    }
}
