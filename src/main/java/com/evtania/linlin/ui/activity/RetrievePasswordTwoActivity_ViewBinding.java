/*
 * Attaches a RetrievePasswordTwoActivity to its layout: both password fields are filled by id, and
 * the submit button, kept only in viewSubmit, sends debounced taps to the activity's onClick.
 * unbind nulls the fields, removes that listener and throws IllegalStateException on a second
 * call.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class RetrievePasswordTwoActivity_ViewBinding implements Unbinder {
  private RetrievePasswordTwoActivity target;

  private View viewSubmit;

  public RetrievePasswordTwoActivity_ViewBinding(final RetrievePasswordTwoActivity target,
      View source) {
    this.target = target;

    View view;
    target.retrievepasswordtwoNewpwd = Utils.findRequiredViewAsType(source, R.id.retrievepasswordtwo_newpwd, "field 'retrievepasswordtwoNewpwd'", EditText.class);
    target.retrievepasswordtwoNewpwdConfirm = Utils.findRequiredViewAsType(source, R.id.retrievepasswordtwo_newpwd_confirm, "field 'retrievepasswordtwoNewpwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.retrievepasswordtwo_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RetrievePasswordTwoActivity target = this.target;
    // The target field doubles as the bound flag; it is cleared before the views, so repeat calls
    // stop here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retrievepasswordtwoNewpwd = null;
    target.retrievepasswordtwoNewpwdConfirm = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
