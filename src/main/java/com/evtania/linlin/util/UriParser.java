package com.evtania.linlin.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The query parameters of an address. The web pages route after "#", so the query is whatever
 * follows the first "?", up to a "#" after it.
 */
public class UriParser {

    private final Map<String, String> parameters = new HashMap<>();

    public static UriParser parse(String uri) {
        UriParser parser = new UriParser();
        int start = uri.indexOf('?');
        if (start < 0) {
            return parser;
        }
        int end = uri.indexOf('#', start);
        String query = end < 0 ? uri.substring(start + 1) : uri.substring(start + 1, end);
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                parser.parameters.put(Uri.decode(pair.substring(0, equals)), Uri.decode(pair.substring(equals + 1)));
            }
        }
        return parser;
    }

    /**
     * Null when the address has no such parameter.
     */
    public String getParameter(String name) {
        return parameters.get(name);
    }
}
