/*
 * Binds AuthFailFragment's count hint and its three verification entries. Each entry gets a click
 * listener that forwards to the fragment's onClick. Unbind clears the fields and removes the
 * listeners. The entry views are kept in their own fields so that unbind can still reach them
 * after the fragment's fields are nulled.
 */
package com.evtania.linlin.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class AuthFailFragment_ViewBinding implements Unbinder {
  private AuthFailFragment target;

  /**
   * These references exist only so that unbind can detach the listeners. They are set together
   * with the fragment fields.
   */
  private View bankAuthClickView;
  private View phoneAuthClickView;
  private View idCardAuthClickView;

  public AuthFailFragment_ViewBinding(final AuthFailFragment target, View source) {
    this.target = target;

    target.authfailCountHint = Utils.findRequiredViewAsType(source, R.id.authfail_count_hint, "field 'authfailCountHint'", TextView.class);
    View view;
    // A single lookup serves as both the field value and the click source. castView then checks
    // the type, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.authfail_bank_auth, "field 'authfailBankAuth' and method 'onClick'");
    target.authfailBankAuth = Utils.castView(view, R.id.authfail_bank_auth, "field 'authfailBankAuth'", TextView.class);
    bankAuthClickView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before its re-enable post has
    // run. Rapid repeat taps therefore start at most one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authfail_phoneauth, "field 'authfailPhoneauth' and method 'onClick'");
    target.authfailPhoneauth = Utils.castView(view, R.id.authfail_phoneauth, "field 'authfailPhoneauth'", TextView.class);
    phoneAuthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authfail_idcard_auth, "field 'authfailIdcardAuth' and method 'onClick'");
    target.authfailIdcardAuth = Utils.castView(view, R.id.authfail_idcard_auth, "field 'authfailIdcardAuth'", TextView.class);
    idCardAuthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthFailFragment target = this.target;
    // Unbinding works only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authfailCountHint = null;
    target.authfailBankAuth = null;
    target.authfailPhoneauth = null;
    target.authfailIdcardAuth = null;

    // Removing each listener drops the anonymous class's reference to the fragment before the view
    // reference is cleared.
    bankAuthClickView.setOnClickListener(null);
    bankAuthClickView = null;
    phoneAuthClickView.setOnClickListener(null);
    phoneAuthClickView = null;
    idCardAuthClickView.setOnClickListener(null);
    idCardAuthClickView = null;
  }
}
