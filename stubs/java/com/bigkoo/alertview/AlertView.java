/*
 * Stand-in for Android-AlertView (com.bigkoo.alertview), which Maven Central does not serve.
 * Only the members this app's callers use.
 */
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An iOS-like alert or action sheet: an optional title and message, one button per item (the
 * destructive items first, then the others) and a cancel button. A tap reports the button to the
 * listener and closes the view.
 */
public class AlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    /** The position the cancel button reports. */
    public static final int CANCELPOSITION = -1;

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> items = new ArrayList<String>();
    private final Context context;
    private final Style style;
    private final OnItemClickListener onItemClickListener;
    private Dialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        this.context = context;
        this.style = style;
        this.onItemClickListener = onItemClickListener;
    }

    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (title != null) {
            root.addView(newText(title, false));
        }
        if (msg != null) {
            root.addView(newText(msg, false));
        }
        // Destructive items look the same as the others in this stub, unlike the real AlertView,
        // which shows them in red text.
        for (int i = 0; i < items.size(); i++) {
            root.addView(newButton(items.get(i), i));
        }
        if (cancel != null) {
            root.addView(newButton(cancel, CANCELPOSITION));
        }

        dialog.setContentView(root);
        if (style == Style.ActionSheet) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView newButton(String text, final int position) {
        TextView button = newText(text, true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
                dialog.dismiss();
            }
        });
        return button;
    }

    private TextView newText(String text, boolean clickable) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setClickable(clickable);
        return view;
    }
}
