package com.garnofen.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's HTTP backend (the Retrofit interfaces under com.garnofen.webapi, reached
 * through BuildParameters' api, gw and bulletin addresses): one JDK HTTP server on this machine that
 * routes every path the app calls to the desk that answers it. Answers to the BaseModel services come
 * as {"statusCode", "data", "exceptionInfoList"} with HTTP 200, so that the app's GarnofenCallback
 * reads the status and errors from the body; bulletin and settings answers are bare JSON.
 */
public class Backend {

    /** Handles one call; returns the data of the envelope, a {@link Raw} answer or null. */
    interface Route {
        Object answer(Call call);
    }

    /** An answer that is sent as it is, without the envelope. */
    static class Raw {
        final JsonElement json;

        Raw(JsonElement json) {
            this.json = json;
        }
    }

    /** An error answer: the status code and the first error of the envelope. */
    static class Failure extends RuntimeException {
        final int status;
        final String code;
        final JsonElement data;

        Failure(int status, String code, String message) {
            this(status, code, message, null);
        }

        Failure(int status, String code, String message, JsonElement data) {
            super(message);
            this.status = status;
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its path, query, headers and JSON body. */
    static class Call {
        final String path;
        final Map<String, String> query = new HashMap<>();
        final HttpExchange exchange;
        final JsonElement body;

        Call(HttpExchange exchange, String body) {
            this.exchange = exchange;
            this.path = exchange.getRequestURI().getPath();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(decode(key).toLowerCase(Locale.ROOT), decode(value));
                }
            }
            JsonElement parsed;
            try {
                parsed = body.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
            } catch (RuntimeException e) {
                parsed = JsonNull.INSTANCE;
            }
            this.body = parsed;
        }

        String q(String name) {
            return query.get(name.toLowerCase(Locale.ROOT));
        }

        int qi(String name, int fallback) {
            try {
                return Integer.parseInt(q(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        long ql(String name, long fallback) {
            try {
                return Long.parseLong(q(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonObject obj() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        private static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }
    }

    static final Gson GSON = new Gson();

    final Catalogue catalogue;
    final MemberDesk members;
    final BettingDesk betting;
    final SharingDesk sharing;
    final GamesDesk games;
    private final Map<String, Route> routes = new HashMap<>();
    /** The backend's own address, for the links that it hands out. */
    String address;
    /** While set, every call is answered with the maintenance status 901 (MaintanceActivity's). */
    volatile boolean maintenance;
    /** The app versions released: older than latest is offered an update, older than minimum must update. */
    volatile String latestVersion = "1.3.0";
    volatile String minimumVersion = "1.3.0";
    private HttpServer server;

    Backend(Catalogue catalogue) {
        this.catalogue = catalogue;
        this.members = new MemberDesk(this);
        this.betting = new BettingDesk(this);
        this.sharing = new SharingDesk(this);
        this.games = new GamesDesk(this);
    }

    void on(String method, String path, Route route) {
        routes.put(method + " " + path.toLowerCase(Locale.ROOT), route);
    }

    /** Starts on a free port of this machine and returns it. */
    int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            Call call = new Call(exchange, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Route route = routes.get(exchange.getRequestMethod() + " " + call.path.toLowerCase(Locale.ROOT));
            if (route == null) {
                send(exchange, 404, "{}");
                return;
            }
            JsonObject envelope = new JsonObject();
            String text;
            try {
                Object answer;
                synchronized (this) {
                    if (maintenance) {
                        throw new Failure(901, "901", "Sistem bakımda, lütfen daha sonra tekrar deneyin.");
                    }
                    answer = route.answer(call);
                }
                if (answer instanceof Raw) {
                    text = ((Raw) answer).json.toString();
                } else {
                    envelope.addProperty("statusCode", 200);
                    envelope.add("data", answer instanceof JsonElement ? (JsonElement) answer : GSON.toJsonTree(answer));
                    text = envelope.toString();
                }
            } catch (Failure failure) {
                JsonObject error = new JsonObject();
                error.addProperty("code", failure.code);
                error.addProperty("message", failure.getMessage());
                JsonArray errors = new JsonArray();
                errors.add(error);
                envelope.addProperty("statusCode", failure.status);
                envelope.add("data", failure.data == null ? JsonNull.INSTANCE : failure.data);
                envelope.add("exceptionInfoList", errors);
                text = envelope.toString();
            }
            send(exchange, 200, text);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{}");
        }
    }

    private void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The app takes the server clock and time zone (minutes) from these headers.
        exchange.getResponseHeaders().set("SEpoch", String.valueOf(catalogue.now()));
        exchange.getResponseHeaders().set("SZoneOffset", String.valueOf(Catalogue.ZONE_MINUTES));
        // The version of the web site's live-score script; none (the site is not rebuilt): the app
        // keeps the one that it ships.
        exchange.getResponseHeaders().set("scversion", "");
        // The update status of the calling app version: 1 an update is offered, 2 it is required.
        String version = exchange.getRequestHeaders().getFirst("appversion");
        if (version != null) {
            exchange.getResponseHeaders().set("us", older(version, minimumVersion) ? "2" : older(version, latestVersion) ? "1" : "0");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Whether dotted version {@code a} comes before {@code b}. */
    static boolean older(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    /** The signed-in member of the call's Token header; a 401 when there is none. */
    MemberDesk.Member member(Call call) {
        MemberDesk.Member member = optionalMember(call);
        if (member == null) {
            throw new Failure(401, "101", "Oturumunuzun süresi doldu, lütfen tekrar giriş yapın.");
        }
        return member;
    }

    MemberDesk.Member optionalMember(Call call) {
        return members.byToken(call.header("Token"));
    }

    /** A JSON object of the given key and value pairs. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            object.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return object;
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static double num(JsonObject object, String key) {
        JsonElement value = object.get(key);
        try {
            return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean flag(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && !value.isJsonNull() && ("true".equalsIgnoreCase(value.getAsString()) || "1".equals(value.getAsString()));
    }
}
