// Stand-in for the app's backend server (api.shop.example/site-api): one endpoint's logic.
package com.evtania.linlin.stub;

/**
 * One endpoint. It returns the envelope's "data" (any object Gson can write, or null), or throws a
 * Failure for a failure envelope.
 */
public interface Route {

    Object handle(Request request) throws Failure;
}
