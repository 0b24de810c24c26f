/*
 * Delivers a result made of one key and one value string.
 */
package com.evtania.linlin.callback;

public interface PairCallback {

    void onPairResult(String key, String value);

}
