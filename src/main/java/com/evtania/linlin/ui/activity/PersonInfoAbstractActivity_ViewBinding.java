/*
 * Wires the signature editor and its save button into a PersonInfoAbstractActivity and routes save
 * clicks to the activity's onClick. The constructor must run with a source tree holding both ids,
 * and unbind undoes the wiring once.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.PasswordEditText;

public class PersonInfoAbstractActivity_ViewBinding implements Unbinder {
  private PersonInfoAbstractActivity target;

  /**
   * Kept so unbind can remove the save button's listener after clearing the activity's fields.
   */
  private View viewPersoninfoabstractSave;

  public PersonInfoAbstractActivity_ViewBinding(final PersonInfoAbstractActivity target,
      View source) {
    this.target = target;

    View view;
    // The editor is bound as the project's PasswordEditText type, so the layout's view at that id
    // must be of that type.
    target.personinfoabstractContent = Utils.findRequiredViewAsType(source, R.id.personinfoabstract_content, "field 'personinfoabstractContent'", PasswordEditText.class);
    // One lookup serves both the field and the click method, as the description string states.
    view = Utils.findRequiredView(source, R.id.personinfoabstract_save, "field 'personinfoabstractSave' and method 'onClick'");
    target.personinfoabstractSave = Utils.castView(view, R.id.personinfoabstract_save, "field 'personinfoabstractSave'", TextView.class);
    viewPersoninfoabstractSave = view;
    // Debouncing ignores a click that follows right after another, so save finishes the activity
    // once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoAbstractActivity target = this.target;
    // Rejects a repeat call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personinfoabstractContent = null;
    target.personinfoabstractSave = null;

    // Detaching the listener releases its captured reference to the activity.
    viewPersoninfoabstractSave.setOnClickListener(null);
    viewPersoninfoabstractSave = null;
  }
}
