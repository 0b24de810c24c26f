/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which Maven Central does not serve.
 * Only the members this app's callers use.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date (and, when the type asks for hours or minutes, time) picker shown as a bottom dialog with
 * cancel / confirm buttons. Confirm reports the chosen moment to the listener.
 */
public class TimePickerView {

    /**
     * Called on confirm with the chosen date; v is the confirm button.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;

    private TimePickerView(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.type = builder.type;
    }

    /**
     * Shows the picker set to the current time.
     */
    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button submit = new Button(context);
        submit.setText("确定");
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        bar.addView(submit);
        root.addView(bar);

        final DatePicker datePicker = new DatePicker(context);
        root.addView(datePicker);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        if (type[3] || type[4]) {
            root.addView(timePicker);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if (type[3] || type[4]) {
                    calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                    calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                }
                if (listener != null) {
                    listener.onTimeSelect(calendar.getTime(), v);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Builds a TimePickerView.
     */
    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Which fields to offer: year, month, day, hours, minutes, seconds.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
