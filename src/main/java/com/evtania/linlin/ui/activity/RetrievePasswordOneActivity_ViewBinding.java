/*
 * Attaches a RetrievePasswordOneActivity to its layout: the phone, code and send views fill the
 * activity's fields, and the next button, which has no field, routes debounced taps to the
 * activity's onClick. unbind clears those fields and the listener and throws IllegalStateException
 * if called a second time.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.TimeButton;

public class RetrievePasswordOneActivity_ViewBinding implements Unbinder {
  private RetrievePasswordOneActivity target;

  /**
   * Only reference to the next button, kept so unbind can remove its listener.
   */
  private View viewNext;

  public RetrievePasswordOneActivity_ViewBinding(final RetrievePasswordOneActivity target,
      View source) {
    this.target = target;

    View view;
    target.retrievepasswordonePhone = Utils.findRequiredViewAsType(source, R.id.retrievepasswordone_phone, "field 'retrievepasswordonePhone'", EditText.class);
    target.retrievepasswordoneCode = Utils.findRequiredViewAsType(source, R.id.retrievepasswordone_code, "field 'retrievepasswordoneCode'", EditText.class);
    target.retrievepasswordoneSend = Utils.findRequiredViewAsType(source, R.id.retrievepasswordone_send, "field 'retrievepasswordoneSend'", TimeButton.class);
    // The description names only the method, since this button is looked up for its click listener
    // alone.
    view = Utils.findRequiredView(source, R.id.retrievepasswordone_next, "method 'onClick'");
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
    RetrievePasswordOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retrievepasswordonePhone = null;
    target.retrievepasswordoneCode = null;
    target.retrievepasswordoneSend = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
