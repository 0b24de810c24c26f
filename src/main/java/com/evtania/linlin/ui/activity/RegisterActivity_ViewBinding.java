/*
 * Attaches RegisterActivity's fields to views in the given source by id. It wires the phone
 * warning icon, the agreement text and the next button to the activity's single onClick, which
 * tells them apart by view id. Each lookup throws an exception naming the field when the id is
 * missing or the view has the wrong type. unbind nulls every field, detaches the three listeners
 * and clears the target, so calling it a second time throws IllegalStateException.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each clickable view is kept in its own field so that unbind can detach exactly the listeners
   * installed here.
   */
  private View phoneWarnView;

  private View agreementView;

  private View nextBtnView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The warning icon is both a field and a click source, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.register_phone_warn, "field 'registerPhoneWarn' and method 'onClick'");
    target.registerPhoneWarn = Utils.castView(view, R.id.register_phone_warn, "field 'registerPhoneWarn'", ImageView.class);
    phoneWarnView = view;
    // This debounced listener forwards accepted clicks to onClick; the agreement text and the next
    // button below follow the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The input fields and the checkbox take no click handler here, so a single type-checked
    // lookup is enough for each of them.
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", EditText.class);
    target.registerPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registerPassword'", EditText.class);
    target.registerConfirm = Utils.findRequiredViewAsType(source, R.id.register_confirm, "field 'registerConfirm'", EditText.class);
    target.registerInviteCode = Utils.findRequiredViewAsType(source, R.id.register_invite_code, "field 'registerInviteCode'", EditText.class);
    target.registerAgreementCb = Utils.findRequiredViewAsType(source, R.id.register_agreement_cb, "field 'registerAgreementCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register_agreement, "field 'registerAgreement' and method 'onClick'");
    target.registerAgreement = Utils.castView(view, R.id.register_agreement, "field 'registerAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_next_btn, "field 'registerNextBtn' and method 'onClick'");
    target.registerNextBtn = Utils.castView(view, R.id.register_next_btn, "field 'registerNextBtn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Throwing on a repeat call makes a double unbind show up as an error instead of the view
    // fields being cleared a second time without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerPhoneWarn = null;
    target.registerPhone = null;
    target.registerPassword = null;
    target.registerConfirm = null;
    target.registerInviteCode = null;
    target.registerAgreementCb = null;
    target.registerAgreement = null;
    target.registerNextBtn = null;

    // The listeners are removed so the views no longer forward clicks to the activity after
    // unbinding.
    phoneWarnView.setOnClickListener(null);
    phoneWarnView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
