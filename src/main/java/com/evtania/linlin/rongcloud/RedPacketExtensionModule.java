/*
 * Extends RongIM's default extension module with red-packet features. On attach it installs, on
 * the ShopRedPacketPlugin singleton, a click listener that passes tapped packets to
 * RedpkgReceiveHelper. On detach it clears only that singleton's action listener. For group
 * conversations it appends CommonRedPacketPlugin to the default plugin list.
 */
package com.evtania.linlin.rongcloud;

import android.view.View;

import com.evtania.linlin.callback.RedPackageClickListener;
import com.evtania.linlin.presenter.RedpkgReceiveHelper;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class RedPacketExtensionModule extends DefaultExtensionModule {

    public RedPacketExtensionModule() {
        super();
    }

    @Override
    public void onInit(String appKey) {
        super.onInit(appKey);
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        super.onAttachedToExtension(extension);
        // The empty action listener replaces any earlier one on each attach.
        ShopRedPacketPlugin.getInstance().setActionListener(new RedPacketActionListener() {

        });

        // This listener is left in place on detach, so packet taps keep reaching
        // RedpkgReceiveHelper afterwards.
        ShopRedPacketPlugin.getInstance().setMessageClickListener(new RedPackageClickListener() {
            @Override
            public void onRedPackageClick(View view, int position, RedPackageMessege messege, UIMessage message) {
                RedpkgReceiveHelper.getInstance().receiveRedpkg(view.getContext(), messege);
            }
        });
    }

    @Override
    public void onDetachedFromExtension() {
        super.onDetachedFromExtension();
        ShopRedPacketPlugin.getInstance().setActionListener(null);
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        // Other conversation types get only the default plugins.
        if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            pluginModules.add(CommonRedPacketPlugin.getInstance());
        }
        return pluginModules;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return super.getEmoticonTabs();
    }
}
