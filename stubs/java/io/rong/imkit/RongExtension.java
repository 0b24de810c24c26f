/*
 * Stand-in for RongCloud IMKit (io.rong.imkit), which is not served. Only the members this app's
 * callers use.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The input of a conversation screen: "+" opens the board of plugins the registered extension
 * modules give for this conversation type, the text field and "发送" send a text message.
 */
public class RongExtension extends LinearLayout {

    private final Fragment fragment;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final List<IPluginModule> plugins = new ArrayList<>();
    private final LinearLayout pluginBoard;

    public RongExtension(final Fragment fragment, Conversation.ConversationType conversationType, String targetId) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.conversationType = conversationType;
        this.targetId = targetId;
        Context context = getContext();
        setOrientation(VERTICAL);

        LinearLayout inputBar = new LinearLayout(context);
        Button plus = new Button(context);
        plus.setText("+");
        final EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        inputBar.addView(plus);
        inputBar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);
        addView(inputBar);

        pluginBoard = new LinearLayout(context);
        pluginBoard.setVisibility(GONE);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onAttachedToExtension(this);
            for (final IPluginModule plugin : module.getPluginModules(conversationType)) {
                plugins.add(plugin);
                TextView button = new TextView(context);
                button.setText(plugin.obtainTitle(context));
                button.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(context), null, null);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plugin.onClick(fragment, RongExtension.this);
                    }
                });
                pluginBoard.addView(button);
            }
        }
        addView(pluginBoard);

        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pluginBoard.setVisibility(pluginBoard.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() > 0) {
                    RongIMClient.getInstance().sendMessage(Message.obtain(RongExtension.this.targetId,
                            RongExtension.this.conversationType, TextMessage.obtain(text)), null, null, null);
                    input.setText("");
                }
            }
        });
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** Starts a plugin's screen; its answer goes back to that plugin's onActivityResult. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        // Only the low eight bits of requestCode are kept here, whereas IMKit throws an
        // IllegalArgumentException for a code of 256 or more. For example, the first plugin asking
        // with 300 gives (1 << 8) + 44 = 300, and it gets its answer back as 44.
        fragment.startActivityForResult(intent, ((plugins.indexOf(plugin) + 1) << 8) + (requestCode & 0xff));
    }

    public void collapseExtension() {
        pluginBoard.setVisibility(GONE);
    }

    /** The conversation screen hands over the answers of plugin screens. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < plugins.size()) {
            plugins.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    /** The conversation screen is gone. */
    public void onDestroy() {
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onDetachedFromExtension();
        }
    }
}
