/*
 * Connects the single text field of InviteMemberByPhoneOrLLIdActivity's layout to its field; no
 * listeners are set, so unbind only clears that field, and a second unbind throws
 * IllegalStateException.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class InviteMemberByPhoneOrLLIdActivity_ViewBinding implements Unbinder {
  private InviteMemberByPhoneOrLLIdActivity target;

  public InviteMemberByPhoneOrLLIdActivity_ViewBinding(InviteMemberByPhoneOrLLIdActivity target,
      View source) {
    this.target = target;

    // Fails at once if the layout lacks this id or the view is not an EditText.
    target.invitememberByPhoneorllidTv = Utils.findRequiredViewAsType(source, R.id.invitemember_by_phoneorllid_tv, "field 'invitememberByPhoneorllidTv'", EditText.class);
  }

  @Override
  public void unbind() {
    InviteMemberByPhoneOrLLIdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitememberByPhoneorllidTv = null;
  }
}
