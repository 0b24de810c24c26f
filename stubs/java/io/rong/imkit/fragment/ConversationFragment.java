/*
 * Stand-in for RongCloud IMKit (io.rong.imkit), which is not served. Only the members this app's
 * callers use.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One conversation (arguments "conversationType", "targetId"): its messages, oldest first, each
 * drawn by the provider registered for its type (sent ones to the right), and the input. While it
 * is shown the conversation counts as read. A tap or long press on a message goes to its provider.
 */
public class ConversationFragment extends Fragment implements RongIMClient.OnChangedListener {

    private Conversation.ConversationType type;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private BaseAdapter adapter;
    private RongExtension extension;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = Conversation.ConversationType.valueOf(getArguments().getString("conversationType"));
        targetId = getArguments().getString("targetId");
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new AutoRefreshListView(getActivity());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return messages.get(position).getMessageId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored, so every row is built anew on each redraw, unlike
                // IMKit's message adapter, which reuses rows.
                return row(parent.getContext(), position);
            }
        };
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(this, type, targetId);
        root.addView(extension);
        return root;
    }

    @SuppressWarnings("unchecked")
    private View row(Context context, final int position) {
        final Message message = messages.get(position);
        final MessageContent content = message.getContent();
        final IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(content.getClass());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        if (provider == null) {
            TextView unknown = new TextView(context);
            unknown.setText(RongContext.getInstance().getSummary(content));
            row.addView(unknown);
            return row;
        }
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        row.setGravity(tag.centerInHorizontal() ? Gravity.CENTER_HORIZONTAL
                : message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
        // Where IMKit shows the sender's portrait image, this stub shows only the sender's name,
        // looked up as the title of a private conversation with the sender's ID.
        if (tag.showPortrait() && !tag.centerInHorizontal()) {
            TextView sender = new TextView(context);
            sender.setText(RongContext.getInstance().getConversationTitle(Conversation.ConversationType.PRIVATE, message.getSenderUserId()));
            row.addView(sender);
        }
        final UIMessage uiMessage = UIMessage.obtain(message);
        View view = provider.newView(context, row);
        provider.bindView(view, position, content, uiMessage);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provider.onItemClick(v, position, content, uiMessage);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                provider.onItemLongClick(v, position, content, uiMessage);
                return true;
            }
        });
        row.addView(view);
        return row;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongContext.getInstance().addOnChangedListener(this);
        onChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongContext.getInstance().removeOnChangedListener(this);
    }

    @Override
    public void onChanged() {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, null);
        // Unlike IMKit, which loads history a page at a time as the list is scrolled up, this stub
        // asks for Integer.MAX_VALUE messages at once and redraws the whole list on every change;
        // a failed load is ignored.
        RongIMClient.getInstance().getLatestMessages(type, targetId, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> latest) {
                messages.clear();
                messages.addAll(latest);
                Collections.reverse(messages);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        extension.onActivityPluginResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        extension.onDestroy();
    }
}
