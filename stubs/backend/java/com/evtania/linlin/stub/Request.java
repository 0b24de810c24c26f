// Stand-in for the app's backend server (api.shop.example/site-api): one incoming request as a Route sees it.
package com.evtania.linlin.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Query parameters, form or multipart fields, a JSON body and the session user of one request.
 * Values are read through param/require*; a missing or malformed value throws Failure BAD_REQUEST.
 */
public class Request {

    /** The session cookie's name. */
    public static final String SESSION_COOKIE = "SESSION";

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Charset LATIN_1 = Charset.forName("ISO-8859-1");
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    /** One part of a multipart body. filename is null for a plain field. */
    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        public String text() {
            return new String(data, UTF_8);
        }
    }

    private final BackendServer server;
    private final String method;
    private final String path;
    private final String contentType;
    private final byte[] body;
    private final Map<String, List<String>> query;
    private final Map<String, List<String>> form = new LinkedHashMap<>();
    private final List<Part> parts = new ArrayList<>();
    private final List<String> setCookies = new ArrayList<>();
    private String sessionToken;

    Request(BackendServer server, HttpExchange exchange, String path) throws IOException {
        this.server = server;
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.query = parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        this.contentType = type == null ? "" : type;
        this.body = readAll(exchange.getRequestBody());
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(parseUrlEncoded(new String(body, UTF_8)));
        } else if (contentType.startsWith("multipart/")) {
            parseMultipart();
        }
        List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
        if (cookieHeaders != null) {
            for (String header : cookieHeaders) {
                for (String pair : header.split(";")) {
                    String[] kv = pair.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) {
                        sessionToken = kv[1];
                    }
                }
            }
        }
    }

    public String getMethod() {
        return method;
    }

    /** The path below /site-api/, e.g. "im/get-latelynotice". */
    public String getPath() {
        return path;
    }

    public State state() {
        return server.state();
    }

    /** The server's base URL, for building absolute URLs in answers. */
    public String baseUrl() {
        return server.getBaseUrl();
    }

    // ---- parameters

    /** The first value of a query parameter, else of a form/multipart field; null if absent. */
    public String param(String name) {
        List<String> values = params(name);
        return values.isEmpty() ? null : values.get(0);
    }

    /** Every value of a repeated parameter (e.g. memberIds), query first, then form fields. */
    public List<String> params(String name) {
        List<String> values = new ArrayList<>();
        if (query.containsKey(name)) {
            values.addAll(query.get(name));
        }
        if (form.containsKey(name)) {
            values.addAll(form.get(name));
        }
        for (Part part : parts) {
            if (part.filename == null && part.name.equals(name)) {
                values.add(part.text());
            }
        }
        return values;
    }

    public String requireString(String name) throws Failure {
        String value = param(name);
        if (value == null) {
            throw new Failure(Failure.BAD_REQUEST, "missing parameter: " + name);
        }
        return value;
    }

    public int requireInt(String name) throws Failure {
        String value = requireString(name);
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Failure(Failure.BAD_REQUEST, "parameter " + name + " is not an integer: " + value);
        }
    }

    public double requireDouble(String name) throws Failure {
        String value = requireString(name);
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new Failure(Failure.BAD_REQUEST, "parameter " + name + " is not a number: " + value);
        }
    }

    public boolean requireBoolean(String name) throws Failure {
        String value = requireString(name).trim();
        if (!value.equals("true") && !value.equals("false")) {
            throw new Failure(Failure.BAD_REQUEST, "parameter " + name + " is not true/false: " + value);
        }
        return Boolean.parseBoolean(value);
    }

    /** The multipart parts, files and plain fields, in body order. */
    public List<Part> parts() {
        return Collections.unmodifiableList(parts);
    }

    /** The first multipart part of that name, or null. */
    public Part part(String name) {
        for (Part part : parts) {
            if (part.name.equals(name)) {
                return part;
            }
        }
        return null;
    }

    // ---- JSON body (@Body)

    /** The JSON body, or null when there is none. */
    public JsonElement json() throws Failure {
        String text = new String(body, UTF_8).trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            return new JsonParser().parse(text);
        } catch (JsonParseException e) {
            throw new Failure(Failure.BAD_REQUEST, "malformed JSON body: " + e.getMessage());
        }
    }

    /** The JSON body read into type; a missing or malformed body is BAD_REQUEST. */
    public <T> T body(Class<T> type) throws Failure {
        JsonElement json = json();
        if (json == null || !json.isJsonObject()) {
            throw new Failure(Failure.BAD_REQUEST, "a JSON object body is required");
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            throw new Failure(Failure.BAD_REQUEST, "malformed JSON body: " + e.getMessage());
        }
    }

    // ---- session

    /** The logged-in user of this request's SESSION cookie, or null. */
    public State.User user() {
        return sessionToken == null ? null : state().sessionUser(sessionToken);
    }

    /** The logged-in user; without one this throws NOT_LOGGED_IN. */
    public State.User requireUser() throws Failure {
        State.User user = user();
        if (user == null) {
            throw new Failure(Failure.NOT_LOGGED_IN, "please log in first");
        }
        return user;
    }

    /** Starts a session for userId and sends its cookie with this answer (for the login endpoint). */
    public void login(int userId) {
        sessionToken = state().login(userId);
        setCookies.add(SESSION_COOKIE + "=" + sessionToken + "; Path=/; HttpOnly");
    }

    /** Ends this request's session and clears the cookie (for the logout endpoint). */
    public void logout() {
        if (sessionToken != null) {
            state().logout(sessionToken);
            sessionToken = null;
        }
        setCookies.add(SESSION_COOKIE + "=; Path=/; Max-Age=0");
    }

    List<String> setCookies() {
        return setCookies;
    }

    // ---- parsing

    private static Map<String, List<String>> parseUrlEncoded(String raw) throws UnsupportedEncodingException {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            String key = URLDecoder.decode(kv[0], "UTF-8");
            String value = kv.length == 2 ? URLDecoder.decode(kv[1], "UTF-8") : "";
            List<String> values = map.get(key);
            if (values == null) {
                values = new ArrayList<>();
                map.put(key, values);
            }
            values.add(value);
        }
        return map;
    }

    /** Splits a multipart body at its boundary; Latin-1 keeps one char per byte. */
    private void parseMultipart() {
        Matcher boundaryMatcher = BOUNDARY.matcher(contentType);
        if (!boundaryMatcher.find()) {
            return;
        }
        String delimiter = "--" + boundaryMatcher.group(1);
        String text = new String(body, LATIN_1);
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            start = text.indexOf("\r\n", start) + 2;
            int end = text.indexOf("\r\n" + delimiter, start);
            if (start < 2 || end < 0) {
                break;
            }
            int headerEnd = text.indexOf("\r\n\r\n", start);
            String headers = headerEnd < 0 || headerEnd > end ? "" : text.substring(start, headerEnd);
            int dataStart = headerEnd < 0 || headerEnd > end ? start : headerEnd + 4;
            String name = "";
            String filename = null;
            String partType = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = NAME.matcher(line);
                    if (n.find()) {
                        name = new String(n.group(1).getBytes(LATIN_1), UTF_8);
                    }
                    Matcher f = FILENAME.matcher(line);
                    if (f.find()) {
                        filename = new String(f.group(1).getBytes(LATIN_1), UTF_8);
                    }
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring("content-type:".length()).trim();
                }
            }
            parts.add(new Part(name, filename, partType, text.substring(dataStart, end).getBytes(LATIN_1)));
            pos = end + 2;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
