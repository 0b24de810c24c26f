/*
 * Delivers a single string result to the caller.
 */
package com.evtania.linlin.callback;

public interface TextCallback {

    void onTextResult(String value);

}
