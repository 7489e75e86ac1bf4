// Stand-in for the app's backend: a small HTTP server (com.sun.net.httpserver + Gson) that answers
// the endpoints the app calls from data it keeps in memory, seeded from the seed*.json files beside this file.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    /** The port that res/values/server.xml points the app at. */
    public static final int PORT = 18080;
    /** The seed files: seed.json and one seed_<feature>.json a feature; a table named in several is joined. */
    static final File SEEDS = new File("stubs/server/server");

    interface Endpoint {
        Object answer(Map<String, String> p) throws Exception;
    }

    private static StubServer running;
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** The tables, each a JSON array of records, as the seed files give them. */
    JsonObject db;
    /** The request paths received, in order, without the server's context path. */
    public final java.util.List<String> calls = new java.util.ArrayList<>();
    /** How many requests are being answered now. */
    public final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

    /** Starts the server once per JVM and gives it fresh seed data on every call. */
    public static synchronized StubServer start() throws Exception {
        if (running == null) running = new StubServer();
        running.reset();
        return running;
    }

    private StubServer() throws Exception {
        Endpoints.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void reset() throws Exception {
        db = new JsonObject();
        File[] seeds = SEEDS.listFiles((dir, name) -> name.matches("seed.*\\.json"));
        java.util.Arrays.sort(seeds);
        for (File seed : seeds) {
            JsonObject tables = new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : tables.entrySet()) table(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
        }
        calls.clear();
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private void handle(HttpExchange exchange) {
        busy.incrementAndGet();
        try {
            // The shop's base URL ends in tyshop/, the property server's in the host alone.
            String path = exchange.getRequestURI().getPath().replaceFirst("^/(tyshop/)?", "");
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) Multipart.parse(type, body, params);
            else parse(new String(body, StandardCharsets.UTF_8), params);
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                // A path under a folder, such as a product page, goes to the folder's "*" endpoint.
                endpoint = endpoints.get(path.replaceFirst("[^/]*$", "*"));
                params.put("path", path);
            }
            Object answer;
            synchronized (this) {
                calls.add(path);
                answer = endpoint == null ? null : endpoint.answer(params);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof String) {
                send(exchange, 200, "text/html;charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) answer);
            } else {
                send(exchange, 200, "application/json;charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            busy.decrementAndGet();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void parse(String form, Map<String, String> into) throws Exception {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The app's answer envelope: statusCode 200 with data on success. */
    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", 200);
        o.addProperty("message", "成功");
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return o;
    }

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        o.addProperty("message", message);
        return o;
    }
}
