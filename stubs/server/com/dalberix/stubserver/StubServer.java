/*
 * Local stand-in for the app's server (not the real one): transport, envelope and the calls tests
 * make. Listens on 127.0.0.1 only; point the app at it with the system properties cfp.apiBaseUrl,
 * cfp.ucBaseUrl and cfp.httpApiBaseUrl = "http://127.0.0.1:<port>".
 */
package com.dalberix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** Request as the handlers see it: query and form fields merged, uploaded files, session. */
    static final class Req {
        String path, token, setCookie;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String s(String key) { String v = p.get(key); return v == null ? "" : v.trim(); }
        int i(String key, int def) { try { return Integer.parseInt(s(key)); } catch (NumberFormatException e) { return def; } }
        long l(String key) { try { return Long.parseLong(s(key)); } catch (NumberFormatException e) { return 0; } }
    }

    /** A raw reply (html, image, redirect); anything else a handler returns is the data of a success envelope. */
    static final class Resp {
        int status = 200;
        String type = "text/html; charset=utf-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();
        static Resp html(String html) { Resp r = new Resp(); r.body = html.getBytes(StandardCharsets.UTF_8); return r; }
        static Resp redirect(String url) { Resp r = new Resp(); r.status = 302; r.headers.put("Location", url); return r; }
    }

    /** A refusal: answered as {code, msg} with a non-success code. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    interface Route { Object handle(Req r); }

    static final int OK = 10000, BAD = 20001, LOGIN = 20002, CODE = 20003, AUTH = 20004, NONE = 20005, FUNDS = 20006;

    final Store store;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        store = new Store(Store.loadSeed());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(job -> {
            Thread t = new Thread(job, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        store.base = "http://127.0.0.1:" + http.getAddress().getPort();
        UserApi.register(this);
        MoneyApi.register(this);
        InfoApi.register(this);
        Pages.register(this);
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            log("listening on " + s.store.base);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The last SMS code "sent" to this mobile, or null. */
    public String smsCode(String mobile) { synchronized (store) { return store.lastCode.get(mobile); } }

    /** The billing side's only way to pay an order; until then every order stays unpaid. */
    public void markPaid(String orderId) { synchronized (store) { store.markPaid(orderId); } }

    /** Id of the newest order of any type, or null. */
    public String lastOrderId() { synchronized (store) { return store.lastOrderId; } }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.port());
    }

    void route(String path, Route r) { routes.put(path, r); }

    /** Marks the reply to the current request to carry Set-Cookie web_qtstr (empty value clears it). */
    static void setSession(Req r, String token) { r.setCookie = token; }

    static void log(String line) { System.out.println("[stub-server] " + line); }

    // ---- transport ----

    private void serve(HttpExchange ex) throws IOException {
        Resp out;
        try {
            Req r = read(ex);
            Route route = routes.get(r.path);
            if (route == null) route = routes.get(Pages.FALLBACK);
            synchronized (store) {
                try {
                    Object result = route.handle(r);
                    out = result instanceof Resp ? (Resp) result : envelope(OK, "成功", json(result));
                } catch (Fail f) {
                    out = envelope(f.code, f.getMessage(), JsonNull.INSTANCE);
                    log(r.path + " refused: " + f.getMessage());
                }
            }
            if (r.setCookie != null) {
                out.headers.put("Set-Cookie", "web_qtstr=" + r.setCookie + "; Path=/" + (r.setCookie.isEmpty() ? "; Max-Age=0" : ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope(50000, "系统繁忙，请稍后再试", JsonNull.INSTANCE);
        }
        for (Map.Entry<String, String> h : out.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        if (out.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) { os.write(out.body); }
        }
        ex.close();
    }

    private static Resp envelope(int code, String msg, JsonElement data) {
        Resp r = new Resp();
        r.type = "application/json; charset=utf-8";
        r.body = o("code", code, "msg", msg, "data", data).toString().getBytes(StandardCharsets.UTF_8);
        return r;
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        }
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.emptyList())) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("web_qtstr") && !kv[1].isEmpty() && !kv[1].equals("null")) r.token = kv[1];
            }
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            if (name != null) {
                if (attr(head, "filename") != null) r.files.put(name, value);
                else r.p.put(name, new String(value, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ---- JSON helpers for the handlers ----

    /** An object from key/value pairs: o("a", 1, "b", "x"). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Collection) {
            JsonArray arr = new JsonArray();
            for (Object item : (Collection<?>) v) arr.add(json(item));
            return arr;
        }
        return new JsonPrimitive((Boolean) v);
    }

    static void need(boolean ok, int code, String msg) { if (!ok) throw new Fail(code, msg); }
}
