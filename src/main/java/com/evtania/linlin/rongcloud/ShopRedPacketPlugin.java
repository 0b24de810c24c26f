/*
 * A singleton chat-extension plugin that also serves as the shared holder for red-packet
 * listeners. RedPacketExtensionModule sets both listeners on attach, and RedMessegeProvider reads
 * the click listener whenever a packet message is tapped. When its own entry is tapped, it opens
 * CreateRedpkgActivity with redtype 1 and, unlike CommonRedPacketPlugin, records no analytics
 * event.
 */
package com.evtania.linlin.rongcloud;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.evtania.linlin.R;
import com.evtania.linlin.callback.RedPackageClickListener;
import com.evtania.linlin.ui.activity.CreateRedpkgActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class ShopRedPacketPlugin implements IPluginModule {
    /**
     * Volatile, so a thread that skips the lock in getInstance still sees a fully constructed
     * object.
     */
    private static volatile ShopRedPacketPlugin instance = null;
    /**
     * Set on attach and set to null on detach by RedPacketExtensionModule.
     */
    private RedPacketActionListener actionListener;
    /**
     * Null until the module first attaches; shared by every conversation because this class has a
     * single instance.
     */
    private RedPackageClickListener messageClickListener;

    private ShopRedPacketPlugin() {
    }

    /**
     * Double-checked locking; the second null test inside the lock stops two racing threads from
     * each creating an instance.
     */
    public static ShopRedPacketPlugin getInstance() {
        if (instance == null) {
            synchronized (ShopRedPacketPlugin.class) {
                if (instance == null) {
                    instance = new ShopRedPacketPlugin();
                }
            }
        }
        return instance;
    }

    public void setActionListener(RedPacketActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public RedPackageClickListener getMessageClickListener(){ return messageClickListener; }

    public void setMessageClickListener(RedPackageClickListener l){ this.messageClickListener = l; }

    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.select_red_pack_gray);
    }

    public String obtainTitle(Context context) {
        return context.getString(R.string.redpkg_type_shop);
    }

    /**
     * Same launch as CommonRedPacketPlugin except that redtype is 1. Request code 55 routes the
     * result to this plugin's onActivityResult.
     */
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Conversation.ConversationType conversationType = extension.getConversationType();
        String targetId = extension.getTargetId();
        Intent intent = new Intent(currentFragment.getActivity(), CreateRedpkgActivity.class);
        intent.putExtra("conversationType", conversationType);
        intent.putExtra("redtype", 1);
        intent.putExtra("targetId", targetId);
        extension.startActivityForPluginResult(intent, 55, (IPluginModule) this);
        extension.collapseExtension();

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
