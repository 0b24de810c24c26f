/*
 * Binds the views of the quick-register first screen into fields of QuickRegisterOneActivity and
 * routes their events to it. The constructor finds each view by id inside the given source view,
 * casts it to the field's declared type and stores it on the target. The name field and both phone
 * fields send focus changes to target.onFocusChange. The subsidy row, the next button and the
 * staff row send clicks to target.onClick through debouncing listeners. Every view that gets a
 * listener is also kept in a field here, so that unbind can remove the listener later. unbind may
 * run only once after construction; a second call throws.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class QuickRegisterOneActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private QuickRegisterOneActivity target;

  /**
   * Views that carry a listener are held here apart from the target's fields, so unbind can still
   * remove the listener after nulling the target's fields. staffRlView has no matching field on
   * the target at all.
   */
  private View nameView;

  private View subsidyRlView;

  private View phoneView;

  private View confirmPhoneView;

  private View nextView;

  private View staffRlView;

  public QuickRegisterOneActivity_ViewBinding(final QuickRegisterOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from source or the view is not a TextView. A mismatch between layout and activity therefore
    // fails at bind time rather than later.
    target.quickregisteroneStaffHint = Utils.findRequiredViewAsType(source, R.id.quickregisterone_staff_hint, "field 'quickregisteroneStaffHint'", TextView.class);
    target.quickregisteroneStaff = Utils.findRequiredViewAsType(source, R.id.quickregisterone_staff, "field 'quickregisteroneStaff'", TextView.class);
    target.quickregisteroneNameHint = Utils.findRequiredViewAsType(source, R.id.quickregisterone_name_hint, "field 'quickregisteroneNameHint'", TextView.class);
    // When a view needs both a field and a listener, it is looked up once without a type and then
    // cast for the field. The same instance then receives the listener.
    view = Utils.findRequiredView(source, R.id.quickregisterone_name, "field 'quickregisteroneName' and method 'onFocusChange'");
    target.quickregisteroneName = Utils.castView(view, R.id.quickregisterone_name, "field 'quickregisteroneName'", EditText.class);
    nameView = view;
    // Focus changes from this field, and from the two phone fields below, all reach the same
    // target.onFocusChange. That method has to tell them apart by its View argument.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    target.quickregisteroneSubsidyHint = Utils.findRequiredViewAsType(source, R.id.quickregisterone_subsidy_hint, "field 'quickregisteroneSubsidyHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quickregisterone_subsidy_rl, "field 'quickregisteroneSubsidyRl' and method 'onClick'");
    target.quickregisteroneSubsidyRl = Utils.castView(view, R.id.quickregisterone_subsidy_rl, "field 'quickregisteroneSubsidyRl'", RelativeLayout.class);
    subsidyRlView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.quickregisteroneSubsidy = Utils.findRequiredViewAsType(source, R.id.quickregisterone_subsidy, "field 'quickregisteroneSubsidy'", TextView.class);
    target.quickregisteronePhoneHint = Utils.findRequiredViewAsType(source, R.id.quickregisterone_phone_hint, "field 'quickregisteronePhoneHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quickregisterone_phone, "field 'quickregisteronePhone' and method 'onFocusChange'");
    target.quickregisteronePhone = Utils.castView(view, R.id.quickregisterone_phone, "field 'quickregisteronePhone'", EditText.class);
    phoneView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    target.quickregisteroneConfirmPhoneHint = Utils.findRequiredViewAsType(source, R.id.quickregisterone_confirm_phone_hint, "field 'quickregisteroneConfirmPhoneHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quickregisterone_confirm_phone, "field 'quickregisteroneConfirmPhone' and method 'onFocusChange'");
    target.quickregisteroneConfirmPhone = Utils.castView(view, R.id.quickregisterone_confirm_phone, "field 'quickregisteroneConfirmPhone'", EditText.class);
    confirmPhoneView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.quickregisterone_next, "field 'quickregisteroneNext' and method 'onClick'");
    target.quickregisteroneNext = Utils.castView(view, R.id.quickregisterone_next, "field 'quickregisteroneNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The staff row needs only a click handler, so nothing is stored on the target. Its
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.quickregisterone_staff_rl, "method 'onClick'");
    staffRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    QuickRegisterOneActivity target = this.target;
    // A second unbind fails here instead of acting on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first drops this binding's own reference to the activity.
    this.target = null;

    // After unbind these fields are null, so activity code must not touch them from that point on.
    target.quickregisteroneStaffHint = null;
    target.quickregisteroneStaff = null;
    target.quickregisteroneNameHint = null;
    target.quickregisteroneName = null;
    target.quickregisteroneSubsidyHint = null;
    target.quickregisteroneSubsidyRl = null;
    target.quickregisteroneSubsidy = null;
    target.quickregisteronePhoneHint = null;
    target.quickregisteronePhone = null;
    target.quickregisteroneConfirmPhoneHint = null;
    target.quickregisteroneConfirmPhone = null;
    target.quickregisteroneNext = null;

    // Each listener removed here is an anonymous class that captures target. If it stayed set, the
    // activity would remain reachable through the view.
    nameView.setOnFocusChangeListener(null);
    nameView = null;
    subsidyRlView.setOnClickListener(null);
    subsidyRlView = null;
    phoneView.setOnFocusChangeListener(null);
    phoneView = null;
    confirmPhoneView.setOnFocusChangeListener(null);
    confirmPhoneView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    staffRlView.setOnClickListener(null);
    staffRlView = null;
  }
}
