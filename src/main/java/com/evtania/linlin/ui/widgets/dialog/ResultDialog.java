package com.evtania.linlin.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evtania.linlin.R;

/**
 * The result of opening a red packet: the sender's name as the title and a message. Type 0 means
 * the packet can be opened and shows the open button, whose tap goes to the listener (the caller
 * closes the dialog when its request ends). Any other type only shows the message. The close
 * button, Back and a tap outside close it.
 */
public class ResultDialog extends Dialog {

    public ResultDialog(Context context, String title, String message, int type,
                        final DialogInterface.OnClickListener listener) {
        super(context, R.style.WidgetDialog);
        setContentView(R.layout.widget_dialog_result);
        ((TextView) findViewById(R.id.widget_result_title)).setText(title);
        TextView messageView = (TextView) findViewById(R.id.widget_result_message);
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        View open = findViewById(R.id.widget_result_open);
        if (type == 0) {
            open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(ResultDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
        } else {
            open.setVisibility(View.GONE);
        }
        findViewById(R.id.widget_result_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
