/*
 * Stand-in for RongCloud IMKit (io.rong.imkit), which is not served. Only the members this app's
 * callers use.
 */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.InformationNotificationMessage;

/**
 * A notice: grey text in the middle, with no sender.
 */
@ProviderTag(messageContent = InformationNotificationMessage.class, showPortrait = false, centerInHorizontal = true)
public class InfoNotificationMsgItemProvider extends IContainerItemProvider.MessageProvider<InformationNotificationMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView view = new TextView(context);
        view.setTextColor(Color.GRAY);
        return view;
    }

    @Override
    public void bindView(View v, int position, InformationNotificationMessage content, UIMessage message) {
        ((TextView) v).setText(content.getMessage());
    }

    @Override
    public Spannable getContentSummary(InformationNotificationMessage data) {
        return new SpannableString(data.getMessage());
    }

    @Override
    public void onItemClick(View view, int position, InformationNotificationMessage content, UIMessage message) {
    }
}
