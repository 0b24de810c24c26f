/*
 * The constructor finds each view in source and stores it in the activity's field. For the five
 * clickable rows it also keeps the view and sets a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses this: it nulls the activity's fields and its own and removes the
 * five listeners, and it may run only once.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.SlideSwitch;

/**
 * Binds SystemSettingActivity's views and sends the five row clicks to target.onClick, in the form
 * butterknife-compiler writes (the first commit has no binding for this screen).
 */
public class SystemSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  private SystemSettingActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View viewSettingBindPhone;

  private View viewSettingChangePassword;

  private View viewSettingCache;

  private View viewSettingAbout;

  private View viewSettingExit;

  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, using the description to name the
    // field and method; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.setting_bind_phone, "field 'settingBindPhone' and method 'onClick'");
    target.settingBindPhone = Utils.castView(view, R.id.setting_bind_phone, "field 'settingBindPhone'", TextView.class);
    viewSettingBindPhone = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_change_password, "field 'settingChangePassword' and method 'onClick'");
    target.settingChangePassword = Utils.castView(view, R.id.setting_change_password, "field 'settingChangePassword'", TextView.class);
    viewSettingChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_cache, "field 'settingCache' and method 'onClick'");
    target.settingCache = Utils.castView(view, R.id.setting_cache, "field 'settingCache'", TextView.class);
    viewSettingCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get fields but no click listener, so unbind only nulls their fields.
    target.settingClearCache = Utils.findRequiredViewAsType(source, R.id.setting_clear_cache, "field 'settingClearCache'", LinearLayout.class);
    target.settingVersion = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'settingVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_about, "field 'settingAbout' and method 'onClick'");
    target.settingAbout = Utils.castView(view, R.id.setting_about, "field 'settingAbout'", TextView.class);
    viewSettingAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_exit, "field 'settingExit' and method 'onClick'");
    target.settingExit = Utils.castView(view, R.id.setting_exit, "field 'settingExit'", Button.class);
    viewSettingExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.settingSwitch = Utils.findRequiredViewAsType(source, R.id.setting_switch, "field 'settingSwitch'", SlideSwitch.class);
  }

  @Override
  public void unbind() {
    SystemSettingActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingBindPhone = null;
    target.settingChangePassword = null;
    target.settingCache = null;
    target.settingClearCache = null;
    target.settingVersion = null;
    target.settingAbout = null;
    target.settingExit = null;
    target.settingSwitch = null;

    // Listeners are removed so that the views no longer hold the activity through target.
    viewSettingBindPhone.setOnClickListener(null);
    viewSettingBindPhone = null;
    viewSettingChangePassword.setOnClickListener(null);
    viewSettingChangePassword = null;
    viewSettingCache.setOnClickListener(null);
    viewSettingCache = null;
    viewSettingAbout.setOnClickListener(null);
    viewSettingAbout = null;
    viewSettingExit.setOnClickListener(null);
    viewSettingExit = null;
  }
}
