package com.evtania.linlin.hybrid;

import android.webkit.WebViewClient;

/**
 * The browser's WebViewClient: with one set, the pages' links open in the same web view rather
 * than in another browser app.
 */
public class BrowserClient extends WebViewClient {
}
