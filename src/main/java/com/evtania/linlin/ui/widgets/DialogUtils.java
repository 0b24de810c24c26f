/*
 * Collects static factories for the app's dialogs and pickers. No state is kept between calls, and
 * each call builds a new object. Most factories end in createDialog, which fills the widget_dialog
 * layout inside a Dialog styled WidgetDialog. It wires each visible button to run the caller's
 * listener and then dismiss the dialog. The auth and amount variants only fill its texts from
 * string resources first. The other factories hand their arguments to the AlertView and pickerview
 * libraries, or to the app's LoadingDialog and ResultDialog classes.
 */
package com.evtania.linlin.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.ui.widgets.dialog.ResultDialog;

import java.util.List;

/**
 * Builds the app's dialogs. The create and show factories that return a dialog only build it; the
 * caller shows it. showActionSheet, showMapChooser, showAmountDialog and showResultDialog show at
 * once.
 */
public class DialogUtils {

    /**
     * A dialog with a title, a message and one or two buttons. A null leftText leaves only the
     * right button; a null title hides the title. A tap on a button calls its listener (when there
     * is one) and closes the dialog.
     */
    public static Dialog createDialog(Context context, String title, String message, String leftText,
                                      String rightText, final View.OnClickListener leftListener,
                                      final View.OnClickListener rightListener) {
        // Declared final so the button listeners below can capture it and dismiss it.
        // setContentView must come before the findViewById calls, which look inside this layout.
        final Dialog dialog = new Dialog(context, R.style.WidgetDialog);
        dialog.setContentView(R.layout.widget_dialog);
        TextView titleView = (TextView) dialog.findViewById(R.id.widget_dialog_title);
        // GONE, unlike an empty text, takes the title out of the layout, so it leaves no blank
        // space above the message.
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        ((TextView) dialog.findViewById(R.id.widget_dialog_message)).setText(message);
        TextView left = (TextView) dialog.findViewById(R.id.widget_dialog_left);
        // With a null leftText the left button is hidden and never gets a click listener, so any
        // leftListener passed is ignored. An empty string still shows the button.
        if (leftText == null) {
            left.setVisibility(View.GONE);
        } else {
            left.setText(leftText);
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's listener runs before the dismiss, so it can still read the
                    // dialog's views. If it throws, the dismiss on the next line is not reached.
                    if (leftListener != null) {
                        leftListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            });
        }
        // Unlike the left button, the right one is never hidden and always dismisses on tap,
        // whatever rightText and rightListener are.
        TextView right = (TextView) dialog.findViewById(R.id.widget_dialog_right);
        right.setText(rightText);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        // Nothing here calls show(), so the caller shows the dialog and owns it from then on.
        return dialog;
    }

    // The names below are the same dialog as createDialog.

    public static Dialog createConfirmDialog(Context context, String title, String message, String leftText,
                                             String rightText, View.OnClickListener leftListener,
                                             View.OnClickListener rightListener) {
        // Each alias passes its arguments unchanged, so a change to createDialog changes every one
        // of them.
        return createDialog(context, title, message, leftText, rightText, leftListener, rightListener);
    }

    public static Dialog createMessageDialog(Context context, String title, String message, String leftText,
                                             String rightText, View.OnClickListener leftListener,
                                             View.OnClickListener rightListener) {
        return createDialog(context, title, message, leftText, rightText, leftListener, rightListener);
    }

    public static Dialog createAlertDialog(Context context, String title, String message, String leftText,
                                           String rightText, View.OnClickListener leftListener,
                                           View.OnClickListener rightListener) {
        return createDialog(context, title, message, leftText, rightText, leftListener, rightListener);
    }

    public static Dialog createCallDialog(Context context, String title, String message, String leftText,
                                          String rightText, View.OnClickListener leftListener,
                                          View.OnClickListener rightListener) {
        return createDialog(context, title, message, leftText, rightText, leftListener, rightListener);
    }

    public static Dialog createHintDialog(Context context, String title, String message, String leftText,
                                          String rightText, View.OnClickListener leftListener,
                                          View.OnClickListener rightListener) {
        return createDialog(context, title, message, leftText, rightText, leftListener, rightListener);
    }

    public static Dialog showDialog(Context context, String title, String message, String leftText,
                                    String rightText, View.OnClickListener leftListener,
                                    View.OnClickListener rightListener) {
        return createDialog(context, title, message, leftText, rightText, leftListener, rightListener);
    }

    public static Dialog showConfirmDialog(Context context, String title, String message, String leftText,
                                           String rightText, View.OnClickListener leftListener,
                                           View.OnClickListener rightListener) {
        return createDialog(context, title, message, leftText, rightText, leftListener, rightListener);
    }

    /**
     * Asks a signed-out user to register (left) or log in (right).
     */
    public static Dialog createAuthDialog(Context context, View.OnClickListener registerListener,
                                          View.OnClickListener loginListener) {
        // Texts come from string resources. The register label goes on the left button with
        // registerListener, and the login label on the right with loginListener. Either tap also
        // dismisses the dialog.
        return createDialog(context, context.getString(R.string.dialog_title_hint),
                context.getString(R.string.widget_login_hint), context.getString(R.string.register),
                context.getString(R.string.login), registerListener, loginListener);
    }

    public static Dialog createLoginDialog(Context context, View.OnClickListener registerListener,
                                           View.OnClickListener loginListener) {
        // Same dialog as createAuthDialog, as is showLoginHintDialog below; both return it
        // unshown.
        return createAuthDialog(context, registerListener, loginListener);
    }

    public static Dialog showLoginHintDialog(Context context, View.OnClickListener registerListener,
                                             View.OnClickListener loginListener) {
        return createAuthDialog(context, registerListener, loginListener);
    }

    /**
     * A progress dialog; message may be null.
     */
    public static LoadingDialog createLoadingDialog(Context context, String message) {
        // Only constructs the dialog; showing and dismissing it around the slow work are left to
        // the caller. The two factories below do the same.
        return new LoadingDialog(context, message);
    }

    public static LoadingDialog createLoading(Context context, String message) {
        return new LoadingDialog(context, message);
    }

    public static LoadingDialog showWaitingDialog(Context context, String message) {
        return new LoadingDialog(context, message);
    }

    /**
     * Shows a bottom sheet of items with a cancel button. The listener gets the item's position,
     * or -1 for cancel.
     */
    public static void showActionSheet(Context context, String title, String cancel, String[] items,
                                       OnItemClickListener listener) {
        // Only the title, cancel label and items reach AlertView. Its two other text arguments are
        // null and its style is the bottom action sheet, shown before this returns.
        new AlertView(title, null, cancel, null, items, context, AlertView.Style.ActionSheet, listener).show();
    }

    public static void showMapChooser(Context context, String title, String cancel, String[] items,
                                      OnItemClickListener listener) {
        // Same sheet as showActionSheet; no list is built here, and the caller passes the items.
        showActionSheet(context, title, cancel, items, listener);
    }

    /**
     * A one-wheel picker over items; the listener gets the chosen index as options1.
     */
    public static <T> OptionsPickerView<T> createOptionsPicker(Context context, String title, List<T> items,
                                                             OptionsPickerView.OnOptionsSelectListener listener) {
        // The builder takes the selection listener and the title. The items are set only after
        // build(), and a single list gives a single wheel.
        OptionsPickerView<T> picker = new OptionsPickerView.Builder(context, listener)
                .setTitleText(title)
                .build();
        picker.setPicker(items);
        return picker;
    }

    /**
     * A year-month-day picker.
     */
    public static TimePickerView createTimePicker(Context context, TimePickerView.OnTimeSelectListener listener) {
        // The six flags switch wheels on in year, month, day, hour, minute, second order, so only
        // the first three are shown.
        return new TimePickerView.Builder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    /**
     * Shows today's subsidy amount in yuan with one confirm button.
     */
    public static void showAmountDialog(Context context, Double amount) {
        // Formats amount into the widget_amount_message string. The null left text leaves only the
        // confirm button, and the null right listener means a tap just dismisses. Unlike the
        // create factories, this shows the dialog itself.
        createDialog(context, context.getString(R.string.widget_amount_title),
                context.getString(R.string.widget_amount_message, amount), null,
                context.getString(R.string.confirm), null, null).show();
    }

    /**
     * Shows a red packet result; see ResultDialog for the types.
     */
    public static ResultDialog showResultDialog(Context context, String title, String message, int type,
                                                DialogInterface.OnClickListener listener) {
        // Shown before return; the returned reference lets the caller dismiss it or check whether
        // it is still showing.
        ResultDialog dialog = new ResultDialog(context, title, message, type, listener);
        dialog.show();
        return dialog;
    }
}
