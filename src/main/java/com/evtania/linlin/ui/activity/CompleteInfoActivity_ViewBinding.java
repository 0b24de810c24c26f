/*
 * Connects CompleteInfoActivity's view fields to its inflated layout and sends clicks on five of
 * those views to the activity's single onClick. The constructor looks up each id under source.
 * Butter Knife's Utils helpers throw an IllegalStateException naming the field when a view is
 * missing or of the wrong type. Each clickable view is also kept here so that unbind can take its
 * listener off again. unbind clears both the activity's fields and these references and may be
 * called once per binding.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private CompleteInfoActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these five views.
   */
  private View viewSex;
  private View viewArea;
  private View viewTarget;
  private View viewAgreement;
  private View viewNext;

  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    View view;
    // The nickname field and the checkbox have no listener, so they are fetched and cast in one
    // call and no reference is kept here.
    target.completeInfoNikeName = Utils.findRequiredViewAsType(source, R.id.complete_info_nikeName, "field 'completeInfoNikeName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.complete_info_sex, "field 'completeInfoSex' and method 'onClick'");
    target.completeInfoSex = Utils.castView(view, R.id.complete_info_sex, "field 'completeInfoSex'", TextView.class);
    viewSex = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick, which forwards
    // the view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_info_area, "field 'completeInfoArea' and method 'onClick'");
    target.completeInfoArea = Utils.castView(view, R.id.complete_info_area, "field 'completeInfoArea'", TextView.class);
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_info_target, "field 'completeInfoTarget' and method 'onClick'");
    target.completeInfoTarget = Utils.castView(view, R.id.complete_info_target, "field 'completeInfoTarget'", TextView.class);
    viewTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkbox has a binding but no click handler; checkInput just reads its checked state.
    target.completeInfoAgreementCb = Utils.findRequiredViewAsType(source, R.id.complete_info_agreement_cb, "field 'completeInfoAgreementCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.complete_info_agreement, "field 'completeInfoAgreement' and method 'onClick'");
    target.completeInfoAgreement = Utils.castView(view, R.id.complete_info_agreement, "field 'completeInfoAgreement'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_info_next, "field 'completeInfoNext' and method 'onClick'");
    target.completeInfoNext = Utils.castView(view, R.id.complete_info_next, "field 'completeInfoNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteInfoActivity target = this.target;
    // Checked before anything is cleared, so a second call fails at once without touching the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, and any later use of these fields inside
    // it would throw a NullPointerException.
    target.completeInfoNikeName = null;
    target.completeInfoSex = null;
    target.completeInfoArea = null;
    target.completeInfoTarget = null;
    target.completeInfoAgreementCb = null;
    target.completeInfoAgreement = null;
    target.completeInfoNext = null;

    // Removing the listeners drops the anonymous listeners, each of which captures the activity,
    // from views that may outlive it.
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewTarget.setOnClickListener(null);
    viewTarget = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
