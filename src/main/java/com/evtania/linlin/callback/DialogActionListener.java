/*
 * Reports a dialog's view clicks and its confirmation carrying two strings.
 */
package com.evtania.linlin.callback;

import android.app.Dialog;
import android.view.View;

public interface DialogActionListener {

    void onViewClick(View v);

    void onDialogConfirm(Dialog dialog, View v, String one, String two);

}
