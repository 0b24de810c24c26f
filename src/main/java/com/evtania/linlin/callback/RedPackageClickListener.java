/*
 * Reports a click on a red-package message, passing the clicked view, its position and both
 * message objects.
 */
package com.evtania.linlin.callback;

import android.view.View;

import com.evtania.linlin.rongcloud.RedPackageMessege;

import io.rong.imkit.model.UIMessage;

/**
 * 描述: 红包点击事件
 */

public interface RedPackageClickListener {
    void onRedPackageClick(View v, int position, RedPackageMessege messege, UIMessage mMessage);
}
