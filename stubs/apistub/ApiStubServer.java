/*
 * Stand-in for the app's web API server, which can't be reached here. It serves the endpoints of
 * app.network.ApiService on 127.0.0.1 (a free port) from the entries in api-data.json beside it:
 *   GET /api/articles/<kind>            {"articles":{"data":[that kind's articles]}}
 *   GET /api/article/<slug>             {"data":{"article":..., "articleRelates":[the kind's others]}}
 *   GET /api/tuvi?year=&luna=&gender=   {"data":the reading}
 * An unknown kind, slug or reading is answered with {"error":{"message":...,"code":"404"}}.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves fixed JSON over HTTP on the loopback interface, at a port the system picks, from data
 * read once in the constructor. The server starts in the constructor, so getUrl works at once, and
 * stop ends it. handle counts each request under the instance lock, which getRequestCount also
 * takes. It then routes by path prefix to a builder and sends whatever that builder returns,
 * errors included, with status 200.
 */
public class ApiStubServer {
    private final JsonObject data;
    private final HttpServer server;
    private int requestCount;

    public ApiStubServer() throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                ApiStubServer.class.getResourceAsStream("api-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    /**
     * The address to give the app's API setting.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized int getRequestCount() {
        return requestCount;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        synchronized (this) {
            requestCount++;
        }
        String path = exchange.getRequestURI().getPath();
        JsonObject answer;
        if (path.startsWith("/api/articles/")) {
            answer = articles(path.substring("/api/articles/".length()));
        } else if (path.startsWith("/api/article/")) {
            answer = article(path.substring("/api/article/".length()));
        } else if (path.equals("/api/tuvi")) {
            answer = reading(query(exchange.getRequestURI().getQuery()));
        } else {
            answer = error("Không có địa chỉ " + path);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject articles(String kind) {
        JsonArray list = ofKind(kind, null);
        if (list.size() == 0) {
            return error("Không có chuyên mục " + kind);
        }
        JsonObject page = new JsonObject();
        page.add("data", list);
        JsonObject answer = new JsonObject();
        answer.add("articles", page);
        return answer;
    }

    private JsonObject article(String slug) {
        for (JsonElement element : data.getAsJsonArray("articles")) {
            JsonObject article = element.getAsJsonObject();
            if (article.get("slug").getAsString().equals(slug)) {
                JsonObject detail = new JsonObject();
                detail.add("article", article);
                detail.add("articleRelates", ofKind(article.get("kind").getAsString(), slug));
                JsonObject answer = new JsonObject();
                answer.add("data", detail);
                return answer;
            }
        }
        return error("Không tìm thấy bài viết " + slug);
    }

    private JsonObject reading(Map<String, String> query) {
        for (JsonElement element : data.getAsJsonArray("readings")) {
            JsonObject reading = element.getAsJsonObject();
            if (reading.get("year").getAsString().equals(query.get("year"))
                    && reading.get("luna").getAsString().equals(query.get("luna"))
                    && reading.get("male").getAsString().equals(query.get("gender"))) {
                JsonObject answer = new JsonObject();
                answer.add("data", reading);
                return answer;
            }
        }
        return error("Chưa có tử vi cho tuổi này");
    }

    /**
     * The articles of one kind, less the one with the given slug.
     */
    private JsonArray ofKind(String kind, String exceptSlug) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("articles")) {
            JsonObject article = element.getAsJsonObject();
            if (article.get("kind").getAsString().equals(kind) && !article.get("slug").getAsString().equals(exceptSlug)) {
                list.add(article);
            }
        }
        return list;
    }

    private static Map<String, String> query(String query) {
        Map<String, String> values = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(pair.substring(0, equals), pair.substring(equals + 1));
                }
            }
        }
        return values;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("code", "404");
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }
}
