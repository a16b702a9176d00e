// Stand-in for the servers that the app's fixed addresses name, which can't be had here: one small
// HTTP server that answers the IR index server's list_brands and list_indexes, and the content
// server's headlines, jokes, events of a day and one event, from the data files in stubs/data.
// Every answer is filtered and paged from those files by the request. A path in the data that
// starts with / is answered as an address on this server: /img/NAME.png is a plain picture, one
// solid colour from its name, and /news/KEY.html the page of a headline.
// Start: java -cp target/classes:GSON_JAR stubserver.StubServer [port] [data folder], then point
// the app at it with the system property server.url=http://127.0.0.1:PORT.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

public final class StubServer {
    private final HttpServer server;
    private final Path data;

    private StubServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on port (0: any free one), answering from the data folder. */
    public static StubServer start(int port, Path data) throws IOException {
        return new StubServer(port, data);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Paths.get(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("stub server at " + s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", picture(path));
            } else if (path.startsWith("/news/") && path.endsWith(".html")) {
                String key = path.substring(6, path.length() - 5);
                JsonObject news = first(array("news.json"), o -> key.equals(str(o, "uniquekey")));
                if (news == null) {
                    send(ex, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
                } else {
                    String html = "<html><meta charset=\"utf-8\"><body><h2>" + str(news, "title") + "</h2><p>" + str(news, "author_name") + " " + str(news, "date") + "</p></body></html>";
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                JsonElement answer = answer(path, q);
                if (answer == null) {
                    send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(absolute(answer, base)).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/irext/indexing/list_brands": {
                int category = Integer.parseInt(q.get("categoryId"));
                return irext(filter(array("brands.json"), o -> o.get("categoryId").getAsInt() == category));
            }
            case "/irext/indexing/list_indexes": {
                int category = Integer.parseInt(q.get("categoryId")), brand = Integer.parseInt(q.get("brandId"));
                return irext(filter(array("indexes.json"), o -> o.get("categoryId").getAsInt() == category && o.get("brandId").getAsInt() == brand));
            }
            case "/toutiao/index": {
                String type = q.getOrDefault("type", "");
                JsonArray news = filter(array("news.json"), o -> type.isEmpty() || type.equals(str(o, "category")));
                JsonObject result = new JsonObject();
                result.add("data", page(news, q.get("page"), q.get("page_size"), 30));
                return juhe(result);
            }
            case "/joke/content/list.php": {
                long time = q.containsKey("time") ? Long.parseLong(q.get("time")) : Long.MAX_VALUE;
                JsonArray jokes = filter(array("jokes.json"), o -> o.get("unixtime").getAsLong() <= time);
                Comparator<JsonElement> newest = Comparator.comparingLong(e -> -e.getAsJsonObject().get("unixtime").getAsLong());
                JsonArray sorted = new JsonArray();
                jokes.asList().stream().sorted("asc".equals(q.get("sort")) ? newest.reversed() : newest).forEach(sorted::add);
                JsonObject result = new JsonObject();
                result.add("data", page(sorted, q.get("page"), q.get("pagesize"), 20));
                return juhe(result);
            }
            case "/todayOnhistory/queryEvent.php": {
                String date = q.get("date");
                JsonArray events = new JsonArray();
                for (JsonElement e : filter(array("events.json"), o -> str(o, "day").equals(date))) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.remove("content");
                    o.remove("picUrl");
                    events.add(o);
                }
                return juhe(events);
            }
            case "/todayOnhistory/queryDetail.php": {
                String id = q.get("e_id");
                return juhe(filter(array("events.json"), o -> str(o, "e_id").equals(id)));
            }
            default:
                return null;
        }
    }

    /** Page page (from 1; less than 1 counts as 1) of size items, or of fallback items without a size. */
    static JsonArray page(JsonArray all, String page, String size, int fallback) {
        int p = Math.max(1, page == null || page.isEmpty() ? 1 : Integer.parseInt(page));
        int n = size == null || size.isEmpty() ? fallback : Integer.parseInt(size);
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * n; i < Math.min(all.size(), p * n); i++) out.add(all.get(i));
        return out;
    }

    private static JsonObject irext(JsonArray entity) {
        JsonObject status = new JsonObject();
        status.addProperty("code", 0);
        status.addProperty("cause", "");
        JsonObject o = new JsonObject();
        o.add("status", status);
        o.add("entity", entity);
        return o;
    }

    private static JsonObject juhe(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("reason", "success");
        o.add("result", result);
        o.addProperty("error_code", 0);
        return o;
    }

    private JsonArray array(String file) throws IOException {
        try (Reader r = Files.newBufferedReader(data.resolve(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonArray();
        }
    }

    private static JsonArray filter(JsonArray all, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private static JsonObject first(JsonArray all, Predicate<JsonObject> keep) {
        JsonArray found = filter(all, keep);
        return found.isEmpty() ? null : found.get(0).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(x -> out.add(absolute(x, base)));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> out.add(x.getKey(), absolute(x.getValue(), base)));
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 120; x++) for (int y = 0; y < 80; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
