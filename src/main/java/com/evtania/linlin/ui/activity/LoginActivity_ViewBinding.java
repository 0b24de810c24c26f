/*
 * Connects LoginActivity's fields to views in an inflated layout and sends taps on the three text
 * buttons to its onCLick method. The constructor looks up each required view by id, casts it to
 * the declared widget type and stores it on the target. For the clickable views it also keeps the
 * raw view here, so unbind can detach the listener after the target's fields are cleared. Call the
 * constructor once and unbind at most once: a second unbind throws.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings were already cleared and acts as the guard
   * against a second unbind.
   */
  private LoginActivity target;

  /**
   * Kept apart from the target's own field so unbind can still reach the view after it has nulled
   * that field.
   */
  private View viewLoginRegister;

  private View viewLoginForgetPassword;

  private View viewLoginLogining;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Lookups by id alone fail with an exception naming the field when the id is missing or the
    // view has the wrong type.
    target.loginScrollView = Utils.findRequiredViewAsType(source, R.id.login_scrollview, "field 'loginScrollView'", ScrollView.class);
    target.loginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'loginAccount'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    // The lookup and the cast are split here so the same raw View can both be stored and receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPassword' and method 'onCLick'");
    target.loginForgetPassword = Utils.castView(view, R.id.login_forget_password, "field 'loginForgetPassword'", TextView.class);
    viewLoginForgetPassword = view;
    // All three listeners call the same onCLick, so the activity must tell the buttons apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_logining, "field 'loginLogining' and method 'onCLick'");
    target.loginLogining = Utils.castView(view, R.id.login_logining, "field 'loginLogining'", TextView.class);
    viewLoginLogining = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onCLick'");
    target.loginRegister = Utils.castView(view, R.id.login_register, "field 'loginRegister'", TextView.class);
    viewLoginRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Reading into a local first lets the guard and the clearing of this.target happen before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginScrollView = null;
    target.loginAccount = null;
    target.loginPassword = null;
    target.loginForgetPassword = null;
    target.loginLogining = null;
    target.loginRegister = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    viewLoginForgetPassword.setOnClickListener(null);
    viewLoginForgetPassword = null;
    viewLoginLogining.setOnClickListener(null);
    viewLoginLogining = null;
    viewLoginRegister.setOnClickListener(null);
    viewLoginRegister = null;
  }
}
