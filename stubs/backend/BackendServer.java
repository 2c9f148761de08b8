// Stand-in for the app's backend: a small HTTP server on this machine that serves the endpoints ApiService names from data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    public static final String DATA_FILE = "stubs/backend/data.json";
    public static final int PAGE_SIZE = 9;

    private final HttpServer server;
    private final String apiKey;
    private final JsonObject data;
    private final Map<String, Long> paidUntil = new ConcurrentHashMap<>();

    private BackendServer(URI uri, String apiKey) throws IOException {
        this.apiKey = apiKey;
        try (Reader reader = new FileReader(DATA_FILE, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/v130/", this::handleApi);
        server.createContext("/Blockapps.json", exchange -> send(exchange, 200, data.get("block_list")));
    }

    // Serves at the address of the given URL (the app's AppConfig.nativeUrl) and takes only apiKey.
    public static BackendServer start(String url, String apiKey) throws IOException {
        BackendServer backend = new BackendServer(URI.create(url), apiKey);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    // The subscription is unpaid unless marked here: the user counts as paid up to expireTime.
    public void markPaid(String userId, long expireTime) {
        paidUntil.put(userId, expireTime);
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        query.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String endpoint = exchange.getRequestURI().getPath().substring("/v130/".length());
        if (!apiKey.equals(query.get("api_key"))) {
            send(exchange, 401, message("error", "Invalid API key"));
            return;
        }
        switch (endpoint) {
            case "ad_config":
                send(exchange, 200, data.get("ad_config"));
                break;
            case "active_status":
                send(exchange, 200, activeStatus(query.get("user_id")));
                break;
            case "items":
                send(exchange, 200, page(data.getAsJsonArray("items"), Integer.parseInt(query.get("page"))));
                break;
            case "all_replay":
                send(exchange, 200, replies(query.get("id")));
                break;
            case "add_replay":
                send(exchange, 200, addReply(query));
                break;
            default:
                send(exchange, 404, message("error", "Unknown endpoint"));
        }
    }

    private JsonObject activeStatus(String userId) {
        long expireTime = userId == null ? 0L : paidUntil.getOrDefault(userId, 0L);
        JsonObject status = new JsonObject();
        status.addProperty("status", expireTime > System.currentTimeMillis() ? "active" : "inactive");
        status.addProperty("expireTime", expireTime);
        return status;
    }

    private static JsonArray page(JsonArray all, int page) {
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            items.add(all.get(i));
        }
        return items;
    }

    private synchronized JsonArray replies(String commentId) {
        JsonObject replies = data.getAsJsonObject("replies");
        if (!replies.has(commentId)) {
            replies.add(commentId, new JsonArray());
        }
        return replies.getAsJsonArray(commentId);
    }

    // A reply needs a signed-in user and some text; it is kept under its comment.
    private synchronized JsonObject addReply(Map<String, String> form) {
        String userId = form.get("user_id");
        String text = form.get("comment");
        if (userId == null || userId.isEmpty()) {
            return message("error", "Sign in to reply");
        }
        if (text == null || text.trim().isEmpty()) {
            return message("error", "The reply is empty");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("userName", userId);
        reply.addProperty("comment", text);
        reply.addProperty("videoId", form.get("video_id"));
        replies(form.get("comment_id")).add(reply);
        return message("success", "Reply posted");
    }

    private static JsonObject message(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> values = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int code, Object body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
