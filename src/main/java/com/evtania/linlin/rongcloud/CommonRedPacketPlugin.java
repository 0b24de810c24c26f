/*
 * A chat-extension plugin, created lazily as a singleton, supplies the icon and title for one
 * red-packet entry. When tapped, it logs an analytics event and opens CreateRedpkgActivity with
 * the conversation type, the target id and redtype 0. RedPacketExtensionModule adds this instance
 * to the plugin list only for group conversations.
 */
package com.evtania.linlin.rongcloud;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.evtania.linlin.R;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.ui.activity.CreateRedpkgActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class CommonRedPacketPlugin implements IPluginModule {
    /**
     * Volatile, so a thread that skips the lock in getInstance still sees a fully constructed
     * object.
     */
    private static volatile CommonRedPacketPlugin instance = null;

    private CommonRedPacketPlugin() {
    }

    /**
     * Double-checked locking. The first null test avoids locking once the instance exists. The
     * second test, inside the lock, stops two threads that both saw null from each creating an
     * instance.
     */
    public static CommonRedPacketPlugin getInstance() {
        if (instance == null) {
            synchronized (CommonRedPacketPlugin.class) {
                if (instance == null) {
                    instance = new CommonRedPacketPlugin();
                }
            }
        }
        return instance;
    }

    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.select_red_pack_gray);
    }

    public String obtainTitle(Context context) {
        return context.getString(R.string.redpkg_type_common);
    }

    /**
     * The conversation type and target id are copied from the extension into the intent, so the
     * create screen receives the chat the packet belongs to.
     */
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Analytics.trackEvent(currentFragment.getActivity(), "GroupRedPackage", "群组-普通红包");

        Conversation.ConversationType conversationType = extension.getConversationType();
        String targetId = extension.getTargetId();
        Intent intent = new Intent(currentFragment.getActivity(), CreateRedpkgActivity.class);
        intent.putExtra("conversationType", conversationType);
        intent.putExtra("redtype", 0);
        intent.putExtra("targetId", targetId);
        // Starting through the extension routes the result back to this plugin's onActivityResult.
        // ShopRedPacketPlugin uses the same request code, 55.
        extension.startActivityForPluginResult(intent, 55, (IPluginModule) this);
        // The input panel is collapsed only after the activity has been launched.
        extension.collapseExtension();
    }

    /**
     * Nothing is done with the create screen's result here; the plugin interface requires the
     * method.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
