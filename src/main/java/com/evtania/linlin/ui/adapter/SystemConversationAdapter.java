/*
 * Lists RongIM Message objects in a ListView, each row showing when the message was sent and a
 * short summary of its content.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.base.BaseListAdapter;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * System messages: when each was sent, and its text as its message provider sums it up.
 */
public class SystemConversationAdapter extends BaseListAdapter<Message> {

    public SystemConversationAdapter(Context context, List<Message> data) {
        super(context, data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only for a new row. Both texts are reset on every bind.
            convertView = getInflater().inflate(R.layout.item_system_conversation, parent, false);
        }
        // getSentTime is in milliseconds and is formatted as year-month-day hour:minute in the
        // default time zone, using a new formatter per row. The summary comes from the template
        // RongContext holds for the content's class, and that raw generic lookup is why unchecked
        // warnings are suppressed.
        Message message = getData().get(position);
        ((TextView) convertView.findViewById(R.id.item_system_conversation_time))
                .setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(message.getSentTime())));
        ((TextView) convertView.findViewById(R.id.item_system_conversation_content)).setText(RongContext.getInstance()
                .getMessageTemplate(message.getContent().getClass()).getContentSummary(message.getContent()));
        return convertView;
    }
}
