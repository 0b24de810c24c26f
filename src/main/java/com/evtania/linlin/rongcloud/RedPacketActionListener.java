package com.evtania.linlin.rongcloud;

/**
 * 事件监听
 */

public interface RedPacketActionListener {

}
