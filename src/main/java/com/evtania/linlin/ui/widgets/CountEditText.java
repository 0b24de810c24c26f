package com.evtania.linlin.ui.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The count field between a row's minus and plus buttons. A count typed by the user goes to the
 * listener; text set from code (a bound row, a plus or minus tap) does not, so a recycled row never
 * reports its new text to the listener of the product it showed before.
 */
public class CountEditText extends EditText {

    private OnCountChangedListener countChangedListener;
    private boolean settingText;

    public CountEditText(Context context) {
        this(context, null);
    }

    public CountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (settingText || countChangedListener == null) {
                    return;
                }
                try {
                    countChangedListener.onCountChanged(Integer.parseInt(s.toString().trim()));
                } catch (NumberFormatException e) {
                    // An empty or partial entry is not a count yet.
                }
            }
        });
    }

    /**
     * Replaces the listener that hears counts typed into this field.
     */
    public void setCountChangedEvent(OnCountChangedListener listener) {
        this.countChangedListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        settingText = true;
        super.setText(text, type);
        settingText = false;
    }

    public interface OnCountChangedListener {
        void onCountChanged(int value);
    }
}
