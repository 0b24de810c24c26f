/*
 * Stand-in for RongCloud IMKit (io.rong.imkit), which is not served. Only the members this app's
 * callers use.
 */
package io.rong.imkit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

/**
 * The kit's conversation screen (RongIM.startConversation): the title, then the messages and the
 * input. Extras "conversationType" (a ConversationType name), "targetId", "title". A group's
 * screen also offers its settings, which the app shows: an ACTION_VIEW of
 * rong://{package}/conversationsetting/group?targetId={groupId}, with the extras "groupId" and
 * "groupTitle" that the app's settings screen reads.
 */
public class ConversationActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("conversationType");
        String targetId = getIntent().getStringExtra("targetId");
        String title = getIntent().getStringExtra("title");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(title != null ? title
                : RongContext.getInstance().getConversationTitle(Conversation.ConversationType.valueOf(type), targetId));
        titleView.setTextSize(18);
        root.addView(titleView);
        if (Conversation.ConversationType.GROUP.name().equals(type)) {
            root.addView(settingsButton(targetId, titleView.getText().toString()));
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.widget_frame);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        if (savedInstanceState == null) {
            ConversationFragment fragment = new ConversationFragment();
            Bundle args = new Bundle();
            args.putString("conversationType", type);
            args.putString("targetId", targetId);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.widget_frame, fragment).commit();
        }
    }

    private TextView settingsButton(final String groupId, final String title) {
        TextView settings = new TextView(this);
        settings.setText("群设置");
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("rong://" + getPackageName() + "/conversationsetting/group?targetId=" + groupId));
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupTitle", title);
                startActivity(intent);
            }
        });
        return settings;
    }
}
