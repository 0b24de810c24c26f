/*
 * Binds SecureCodeActivity's four view fields from the layout and wires the next button to the
 * activity's onClick. unbind clears the fields and removes the listener, so the activity no longer
 * holds the views.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.TimeButton;

public class SecureCodeActivity_ViewBinding implements Unbinder {
  private SecureCodeActivity target;

  private View securecodeNextView;

  public SecureCodeActivity_ViewBinding(final SecureCodeActivity target, View source) {
    this.target = target;

    View view;
    target.securecodePhone = Utils.findRequiredViewAsType(source, R.id.securecode_phone, "field 'securecodePhone'", TextView.class);
    target.securecodeCode = Utils.findRequiredViewAsType(source, R.id.securecode_code, "field 'securecodeCode'", EditText.class);
    target.securecodeSend = Utils.findRequiredViewAsType(source, R.id.securecode_send, "field 'securecodeSend'", TimeButton.class);
    view = Utils.findRequiredView(source, R.id.securecode_next, "field 'securecodeNext' and method 'onClick'");
    target.securecodeNext = Utils.castView(view, R.id.securecode_next, "field 'securecodeNext'", TextView.class);
    // The next view is kept so that unbind can remove its listener.
    securecodeNextView = view;
    // DebouncingOnClickListener forwards a click to doClick and drops repeats that arrive in quick
    // succession, so a double tap does not submit the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SecureCodeActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.securecodePhone = null;
    target.securecodeCode = null;
    target.securecodeSend = null;
    target.securecodeNext = null;

    securecodeNextView.setOnClickListener(null);
    securecodeNextView = null;
  }
}
