package com.evtania.linlin.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's own EditText. The signature screen (PersonInfoAbstractActivity) holds its text in one;
 * the layout sets the input type, so the text is shown as typed unless the layout masks it.
 */
public class PasswordEditText extends EditText {

    public PasswordEditText(Context context) {
        super(context);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
