// Stand-in for the app's backend: the server behind the app's Retrofit base URL, on a loopback
// port, in-memory state, parks from stubs/server/parks.json. Also the device stand-in (lot cameras,
// ground locks, SMS gateway) under /device/ and as plain methods for tests.
package stub.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInServer {
    private final HttpServer http;
    private final Api api;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        api = new Api(baseUrl());
    }

    /** Binds 127.0.0.1 on a free port; all threads are daemons. */
    public static StandInServer start() {
        try {
            StandInServer s = new StandInServer();
            Thread t = new Thread(s.http::start); // the dispatcher thread inherits daemon from here
            t.setDaemon(true);
            t.start();
            t.join();
            return s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS gateway: the last code sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        return api.lastSms(phone);
    }

    /** The user's whole state as JSON, or null if no user has this phone. */
    public JSONObject snapshot(String phone) {
        return api.snapshot(phone);
    }

    /** A lot's camera sees a car enter: starts a parking order, returns its order no. */
    public String enter(String plate, String parkId) {
        return api.enter(plate, parkId);
    }

    /** A lot's camera sees the car leave: the order gets its out time and price. */
    public void leave(String plate) {
        api.leave(plate);
    }

    /** Publishes a newest app version (its versionName), which the update check answers. */
    public void publish(String versionName) {
        api.publish(versionName);
    }

    /** Moves the server's clock forward (parking time, card terms, sign days). */
    public void advance(Duration d) {
        api.advance(d);
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start().baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, List<String>> q = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), q);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) parse(new String(body, UTF_8), q);
        int code = 200;
        String type = "application/json; charset=utf-8", out;
        if (path.startsWith("device/")) {
            type = "text/plain; charset=utf-8";
            out = ex.getRemoteAddress().getAddress().isLoopbackAddress() ? device(path.substring(7), q) : "err";
        } else {
            out = path.startsWith("api/") ? api.call(path.substring(4), new Api.Req(q,
                    ex.getRequestHeaders().getFirst("Authorization"), body.length)) : null;
            if (out == null) {
                code = 404;
                out = "{\"Status\":404,\"Result\":\"接口不存在\"}";
            }
        }
        byte[] b = out.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private String device(String op, Map<String, List<String>> q) {
        try {
            switch (op) {
                case "enter": return api.enter(one(q, "plate"), one(q, "park"));
                case "leave": api.leave(one(q, "plate")); return "ok";
                case "lock": return api.lock(one(q, "id"), one(q, "cmd"));
                case "sms": String c = api.lastSms(one(q, "phone")); return c == null ? "" : c;
                case "version": api.publish(one(q, "name")); return "ok";
                case "clock": api.advance(Duration.ofMinutes(Long.parseLong(one(q, "minutes")))); return "ok";
                default: return "err";
            }
        } catch (RuntimeException e) {
            return "err " + e.getMessage();
        }
    }

    private static String one(Map<String, List<String>> q, String k) {
        List<String> v = q.get(k);
        return v == null ? null : v.get(0);
    }

    private static void parse(String raw, Map<String, List<String>> q) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8).toLowerCase(Locale.ROOT);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }
}
