/*
 * Shows the about screen and fills the version line from the installed app's version name, using
 * the about_version format string.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.base.BaseActivity;
import com.evtania.linlin.util.AppUtils;

/**
 * About the app: its name and version.
 */
public class AboutLinLinActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * Overrides init, where the other screens here override initView.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(R.string.about_linlin, true);
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, AppUtils.getVersionName(this)));
    }
}
