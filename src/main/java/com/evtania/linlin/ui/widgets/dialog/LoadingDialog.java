package com.evtania.linlin.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evtania.linlin.R;

/**
 * A small dialog with a spinning progress and a message. A null or empty message shows the
 * progress alone. A tap outside does not close it; Back does.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context, R.style.WidgetDialog);
        setContentView(R.layout.widget_dialog_loading);
        setCanceledOnTouchOutside(false);
        TextView messageView = (TextView) findViewById(R.id.widget_loading_message);
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
    }
}
