/*
 * Delivers one response string to whoever registered the callback.
 */
package com.evtania.linlin.callback;

public interface ValueCallback2 {

    void onValueResult(String response);

}
