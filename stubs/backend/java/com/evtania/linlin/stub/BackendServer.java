// Stand-in for the app's backend server (api.shop.example/site-api): a small local HTTP server on the JDK's HttpServer.
package com.evtania.linlin.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers the app's ApiService paths under /site-api/ with the envelope
 * {"code": 200, "message": "success", "data": ...}, or {"code": Failure code, "message": why}.
 * Endpoints are Routes registered by path with get()/post(); the *Routes classes register theirs in
 * the constructor. A GET of an uploaded picture's URL answers its bytes; any other path nobody
 * registered for that method answers HTTP 404 with a NOT_FOUND envelope.
 */
public class BackendServer {

    /** The path every endpoint sits under, as in ApiService.BASE_URL. */
    public static final String CONTEXT = "/site-api/";

    private final State state;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;
    private int port;

    /** A server over a fresh state seeded from seed.json. */
    public BackendServer() {
        this(State.fromSeed());
    }

    public BackendServer(State state) {
        this.state = state;
        AppInfoRoutes.register(this);
        AccountRoutes.register(this);
        ImRoutes.register(this);
        BusinessRoutes.register(this);
        ScanRoutes.register(this);
        IdentityRoutes.register(this);
        MedicineRoutes.register(this);
        MyRoutes.register(this);
        SocialRoutes.register(this);
    }

    /** Registers a GET endpoint; path as ApiService writes it (a trailing "?" is dropped). */
    public void get(String path, Route route) {
        routes.put("GET " + normalize(path), route);
    }

    /** Registers a POST endpoint; path as ApiService writes it (a trailing "?" is dropped). */
    public void post(String path, Route route) {
        routes.put("POST " + normalize(path), route);
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.endsWith("?") ? p.substring(0, p.length() - 1) : p;
    }

    public State state() {
        return state;
    }

    /** Starts listening on 127.0.0.1:port (0 = a free port) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
        return this.port;
    }

    public int getPort() {
        return port;
    }

    /** "http://127.0.0.1:PORT/site-api/", the stand-in for ApiService.BASE_URL. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + port + CONTEXT;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String uriPath = exchange.getRequestURI().getPath();
        String path = uriPath.startsWith(CONTEXT) ? uriPath.substring(CONTEXT.length()) : null;
        Route route = path == null ? null : routes.get(method + " " + path);
        if (route == null && method.equals("GET") && path != null && serveUpload(exchange, path)) {
            return;
        }
        int status = 200;
        JsonObject envelope;
        Request request = null;
        try {
            if (route == null) {
                status = 404;
                throw new Failure(Failure.NOT_FOUND, "no such endpoint: " + method + " " + uriPath);
            }
            request = new Request(this, exchange, path);
            Object data;
            synchronized (state) {
                data = route.handle(request);
            }
            envelope = envelope(Failure.SUCCESS, "success", data);
        } catch (Failure failure) {
            envelope = envelope(failure.getCode(), failure.getMessage(), null);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            status = 500;
            envelope = envelope(Failure.SERVER_ERROR, e.toString(), null);
        }
        if (request != null) {
            for (String cookie : request.setCookies()) {
                exchange.getResponseHeaders().add("Set-Cookie", cookie);
            }
        }
        String raw = exchange.getRequestURI().getRawQuery();
        log(method + " " + uriPath + (raw == null ? "" : "?" + raw) + " -> " + envelope.get("code"));
        byte[] bytes = gson.toJson(envelope).getBytes(Charset.forName("UTF-8"));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * Answers a GET of an uploaded picture's URL (an "uploadedImages" imgFull, with or without its
     * "_full") with the bytes kept; false when no picture has that URL.
     */
    private boolean serveUpload(HttpExchange exchange, String path) throws IOException {
        byte[] bytes = null;
        synchronized (state) {
            for (JsonElement element : state.section("uploadedImages")) {
                JsonObject image = element.getAsJsonObject();
                String full = image.get("imgFull").getAsString();
                if (full.equals(getBaseUrl() + path) || full.replace("_full", "").equals(getBaseUrl() + path)) {
                    bytes = Base64.getDecoder().decode(image.get("data").getAsString());
                }
            }
        }
        if (bytes == null) {
            return false;
        }
        log("GET " + exchange.getRequestURI().getPath() + " -> " + bytes.length + " bytes");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
        return true;
    }

    private JsonObject envelope(int code, String message, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.add("data", gson.toJsonTree(data));
        return envelope;
    }

    static void log(String message) {
        System.out.println("[backend] " + message);
    }

    /** Runs the server on the port given as the first argument (default 8080) until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = new BackendServer();
        backend.start(port);
        System.out.println(backend.getBaseUrl());
    }
}
