/*
 * Stand-in for RongCloud IMKit (io.rong.imkit), which is not served. Only the members this app's
 * callers use.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversations, pinned first, then the latest first: the group's or user's picture and name,
 * the latest message in one line and the unread count. It redraws on every change. A tap goes to
 * the listener set with RongIM.setConversationListBehaviorListener, else opens the conversation.
 */
public class ConversationListFragment extends Fragment implements RongIMClient.OnChangedListener {

    private final List<Conversation> conversations = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return conversations.size();
            }

            @Override
            public Object getItem(int position) {
                return conversations.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored, so every row is rebuilt on each redraw, where IMKit
                // reuses rows.
                return row(conversations.get(position));
            }
        };
        list.setAdapter(adapter);
        // Only taps are handled here; IMKit also hands long presses to the listener's
        // onConversationLongClick, which this stub never calls.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = conversations.get(position);
                String title = RongContext.getInstance().getConversationTitle(conversation.getConversationType(), conversation.getTargetId());
                RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
                if (listener == null || !listener.onConversationClick(getActivity(), view, new UIConversation(conversation, title))) {
                    RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(), conversation.getTargetId(), title);
                }
            }
        });
        return list;
    }

    private View row(Conversation conversation) {
        RongContext context = RongContext.getInstance();
        LinearLayout row = new LinearLayout(getActivity());
        ImageView portrait = new ImageView(getActivity());
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        row.addView(portrait, new LinearLayout.LayoutParams(size, size));
        Uri uri;
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = context.getGroupInfoFromCache(conversation.getTargetId());
            uri = group == null ? null : group.getPortraitUri();
        } else {
            UserInfo user = context.getUserInfoFromCache(conversation.getTargetId());
            uri = user == null ? null : user.getPortraitUri();
        }
        // With no cached group or user picture the image stays empty, where IMKit shows a default
        // portrait.
        if (uri != null) {
            Glide.with(getActivity()).load(uri).into(portrait);
        }
        LinearLayout texts = new LinearLayout(getActivity());
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getActivity());
        title.setText(context.getConversationTitle(conversation.getConversationType(), conversation.getTargetId()));
        TextView latest = new TextView(getActivity());
        latest.setText(context.getSummary(conversation.getLatestMessage()));
        texts.addView(title);
        texts.addView(latest);
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        int unread = conversation.getUnreadMessageCount();
        if (unread > 0) {
            TextView count = new TextView(getActivity());
            count.setText(unread > 99 ? "99+" : String.valueOf(unread));
            row.addView(count);
        }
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
        // Every conversation type is listed, in the order getConversationList gives, with none of
        // the filtering by type that IMKit's list allows; a failed load keeps the old list.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                conversations.clear();
                conversations.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
