package com.evtania.linlin.util;

import android.app.Activity;

import com.evtania.linlin.bean.js.ShareBean;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares through ShareSDK.
 */
public class ShareUtils {

    /**
     * Shares bean on the platform of that name (e.g. WechatMoments.NAME): as a web page with its
     * title, text, first image and link, or, with imageOnly, its first image alone.
     */
    public static void share(Activity activity, String platformName, boolean imageOnly, ShareBean bean) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(imageOnly ? Platform.SHARE_IMAGE : Platform.SHARE_WEBPAGE);
        params.setTitle(bean.getTitle());
        params.setText(bean.getContent());
        if (bean.getImgs() != null && !bean.getImgs().isEmpty()) {
            params.setImageUrl(bean.getImgs().get(0));
        }
        params.setUrl(bean.getLink());
        ShareSDK.getPlatform(platformName).share(params);
    }
}
