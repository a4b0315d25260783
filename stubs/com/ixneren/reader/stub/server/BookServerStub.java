// Stand-in for the book server (the *.bookhost.example hosts of BookApiService), which can't be had here: a small HTTP server on 127.0.0.1 answering from its own data set (data.json) and the state the requests build.
package com.ixneren.reader.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Started by the tests and the start, never by the app: {@link #start()} listens on a free port
 * of 127.0.0.1 and sets the system property {@code reader.api.host} that BookApiModule sends
 * every request to; {@link #stop()} ends it. Each start begins from the data set afresh.
 */
public final class BookServerStub {
    public static final String HOST_PROPERTY = "reader.api.host";

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One request: its method, original host, path groups and all its parameters (query, form and JSON body). */
    static final class Req {
        final String method, host, path;
        final Map<String, String> p = new HashMap<>();
        Matcher m;

        Req(String method, String host, String path) {
            this.method = method;
            this.host = host;
            this.path = path;
        }

        String s(String key) {
            return p.get(key);
        }

        String s(String key, String def) {
            String v = p.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        /** The first of these parameters that is given. */
        String any(String... keys) {
            for (String k : keys) if (p.get(k) != null && !p.get(k).isEmpty()) return p.get(k);
            return null;
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p.get(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        String g(int group) {
            return m.group(group);
        }

        long gl(int group) {
            return Long.parseLong(m.group(group));
        }
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    private static String base;

    public static synchronized String start() throws IOException {
        if (server != null) return base;
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + s.getAddress().getPort();
        final Library library = new Library(base);
        final List<Route> routes = new ArrayList<>();
        library.routes(routes);
        s.createContext("/", exchange -> serve(exchange, routes));
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "book-server-stub");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
        System.setProperty(HOST_PROPERTY, base);
        return base;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
        System.clearProperty(HOST_PROPERTY);
    }

    static void route(List<Route> routes, String method, String regex, Handler handler) {
        routes.add(new Route(method, regex, handler));
    }

    private static void serve(HttpExchange ex, List<Route> routes) throws IOException {
        try {
            // Every host of the book API is answered from this one port and one route table. The
            // original host appears only in the 404 text, so the same path sent to two different
            // hosts gets the same answer here.
            String host = ex.getRequestHeaders().getFirst("X-Original-Host");
            Req r = new Req(ex.getRequestMethod(), host == null ? "" : host, ex.getRequestURI().getPath());
            parse(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && type != null && type.contains("json")) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (!e.getValue().isJsonNull()) r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else if (body.length > 0) {
                parse(new String(body, StandardCharsets.UTF_8), r.p);
            }
            for (Route route : routes) {
                if (!route.method.equals(r.method)) continue;
                r.m = route.pattern.matcher(r.path);
                if (r.m.matches()) {
                    Object answer = route.handler.handle(r);
                    if (answer instanceof byte[]) send(ex, 200, r.path.endsWith(".ttf") ? "font/ttf" : "image/png", (byte[]) answer);
                    else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            send(ex, 404, "text/plain", ("no such endpoint: " + r.method + " " + r.host + r.path).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
