/*
 * Stand-in for ShareSDK (cn.sharesdk), which Maven Central does not serve. It knows the one
 * platform this app shares on.
 */
package cn.sharesdk.framework;

import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    /**
     * The platform of that name, the same object on every call; null for a name it does not know.
     */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null && WechatMoments.NAME.equals(name)) {
            platform = new WechatMoments();
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
