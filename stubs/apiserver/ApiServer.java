// Stand-in for the wallpaper API server at https://api.example/ (which can't be had): pages stubs/apiserver/catalogue.json, serves placeholder media, stores uploads.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

/**
 * Serves the wallpaper API calls of WallpaperService on 127.0.0.1. Catalogue URLs hold the token
 * "{base}", replaced by this server's own address in every reply. Start alone with
 * {@code java -cp target/classes:<gson jar> apiserver.ApiServer [port]} (default port 8765).
 * System properties: wallpaper.api.catalogue (catalogue file, default
 * stubs/apiserver/catalogue.json from the working directory) and wallpaper.api.upload_dir
 * (where uploads are stored, default wallpaper-api-uploads in the system temp dir).
 */
public final class ApiServer {

    /** One received API request; header() looks names up ignoring case. */
    public record Request(String method, String path, Map<String, String> query,
                          Map<String, List<String>> headers) {
        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    private static final String LOTTIE =
            "{\"v\":\"5.7.0\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":108,\"h\":192,\"layers\":[]}";
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSxxx");

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject pages;
    private final File uploadDir;
    private final Map<String, byte[]> media = new ConcurrentHashMap<>();
    private final AtomicInteger uploads = new AtomicInteger();
    private volatile Request lastRequest;
    private final List<Request> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    private ApiServer(HttpServer server, JsonObject pages, File uploadDir) {
        this.server = server;
        this.pages = pages;
        this.uploadDir = uploadDir;
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    public static ApiServer start(int port) {
        File catalogue = new File(System.getProperty("wallpaper.api.catalogue", "stubs/apiserver/catalogue.json"));
        File uploadDir = new File(System.getProperty("wallpaper.api.upload_dir",
                new File(System.getProperty("java.io.tmpdir"), "wallpaper-api-uploads").getPath()));
        try {
            JsonObject pages = JsonParser.parseString(Files.readString(catalogue.toPath()))
                    .getAsJsonObject().getAsJsonObject("pages");
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ApiServer api = new ApiServer(http, pages, uploadDir);
            http.createContext("/", api::handle);
            http.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException("wallpaper API stand-in: " + catalogue.getAbsolutePath(), e);
        }
    }

    public static void main(String[] args) {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Wallpaper API stand-in at " + api.baseUrl() + " (uploads go to " + api.uploadDir + ")");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL for Retrofit, with the trailing slash it needs. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last request other than a media fetch, or null before the first. */
    public Request lastRequest() {
        return lastRequest;
    }

    /** The calls made so far, oldest first (media fetches aside). */
    public List<Request> requests() {
        return List.copyOf(requests);
    }

    public File uploadDir() {
        return uploadDir;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/m/")) {
                media(ex, path.substring(3));
                return;
            }
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            lastRequest = new Request(method, path, query, Map.copyOf(ex.getRequestHeaders()));
            requests.add(lastRequest);
            String[] seg = path.substring(1).split("/");
            if (method.equals("GET") && path.startsWith("/v1/api/wallpaperSuit/homePage/") && seg.length == 5) {
                page(ex, seg[4], query);
            } else if (method.equals("GET") && path.startsWith("/v1/api/wallpaper/page/") && seg.length == 5) {
                page(ex, seg[4], query);
            } else if (method.equals("GET") && path.equals("/v1/api/wallpaperSuit/page/theme")) {
                page(ex, "theme", query);
            } else if (method.equals("GET") && path.startsWith("/v1/api/wallpaper/resource/") && seg.length == 5) {
                resource(ex, seg[4]);
            } else if (method.equals("POST") && path.equals("/v1/api/wallpaper/user/upload")) {
                upload(ex);
            } else if (method.equals("GET") && path.equals("/api/timezone/Etc/UTC")) {
                serverTime(ex);
            } else {
                error(ex, 404, "no such call: " + method + " " + path);
            }
        }
    }

    /** Items offset until offset + fetch_size, in their sections; the reply offset is absent at the end. */
    private void page(HttpExchange ex, String name, Map<String, String> query) throws IOException {
        JsonArray sections = pages.getAsJsonArray(name);
        if (sections == null) {
            error(ex, 404, "no page " + name);
            return;
        }
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int size = Integer.parseInt(query.getOrDefault("fetch_size", "20"));
        JsonArray out = new JsonArray();
        int index = 0;
        for (JsonElement s : sections) {
            JsonObject section = s.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement item : section.getAsJsonArray("items")) {
                if (index >= offset && index < offset + size) {
                    items.add(item);
                }
                index++;
            }
            if (!items.isEmpty()) {
                JsonObject copy = section.deepCopy();
                copy.add("items", items);
                out.add(copy);
            }
        }
        JsonObject data = new JsonObject();
        if (offset + size < index) {
            data.addProperty("offset", offset + size);
        }
        data.add("sections", out);
        data(ex, data);
    }

    private void resource(HttpExchange ex, String key) throws IOException {
        for (String name : pages.keySet()) {
            for (JsonElement s : pages.getAsJsonArray(name)) {
                for (JsonElement item : s.getAsJsonObject().getAsJsonArray("items")) {
                    if (key.equals(item.getAsJsonObject().get("key").getAsString())) {
                        JsonObject data = new JsonObject();
                        data.add("item", item);
                        data(ex, data);
                        return;
                    }
                }
            }
        }
        error(ex, 404, "no resource " + key);
    }

    /** Stores each multipart part in its own file under uploadDir/upload-N: files by name, fields as name.txt. */
    private void upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            error(ex, 400, "not multipart");
            return;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        // Parts go to a .part folder that takes its name once the whole upload is stored.
        File done;
        do {
            done = new File(uploadDir, "upload-" + uploads.incrementAndGet());
        } while (done.exists());
        File dir = new File(uploadDir, done.getName() + ".part");
        Files.createDirectories(dir.toPath());
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            String name = param(headers, "name");
            String fileName = param(headers, "filename");
            String stored = fileName != null ? new File(fileName).getName() : name + ".txt";
            Files.write(new File(dir, stored).toPath(),
                    java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2));
            start = next;
        }
        Files.move(dir.toPath(), done.toPath());
        data(ex, new JsonObject());
    }

    /** Reply in the shape of worldtimeapi.org's /api/timezone/Etc/UTC, not wrapped in ApiResult. */
    private void serverTime(HttpExchange ex) throws IOException {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        JsonObject o = new JsonObject();
        o.addProperty("abbreviation", "UTC");
        // Reports the address of the connecting socket, which is the loopback address for local
        // clients. The public world-time service reports the caller's public address instead.
        o.addProperty("client_ip", ex.getRemoteAddress().getAddress().getHostAddress());
        o.addProperty("datetime", now.format(TIME));
        o.addProperty("day_of_week", now.getDayOfWeek().getValue() % 7);
        o.addProperty("day_of_year", now.getDayOfYear());
        o.addProperty("dst", false);
        o.addProperty("dst_offset", 0);
        o.addProperty("raw_offset", 0);
        o.addProperty("timezone", "Etc/UTC");
        o.addProperty("unixtime", now.toEpochSecond());
        o.addProperty("utc_datetime", now.format(TIME));
        o.addProperty("utc_offset", "+00:00");
        o.addProperty("week_number", now.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
        send(ex, 200, "application/json", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** A .json name gets an empty Lottie animation; any other a solid-colour PNG picked by the name. */
    private void media(HttpExchange ex, String name) throws IOException {
        if (name.endsWith(".json")) {
            send(ex, 200, "application/json", LOTTIE.getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] png = media.computeIfAbsent(name, n -> {
            BufferedImage image = new BufferedImage(108, 192, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new Color(n.hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, 108, 192);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
        send(ex, 200, "image/png", png);
    }

    private void data(HttpExchange ex, JsonObject data) throws IOException {
        JsonObject result = new JsonObject();
        result.add("data", data);
        json(ex, 200, result);
    }

    private void error(HttpExchange ex, int code, String message) throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("errorMsg", message);
        json(ex, code, result);
    }

    private void json(HttpExchange ex, int code, JsonObject body) throws IOException {
        String base = "http://127.0.0.1:" + port();
        send(ex, code, "application/json; charset=utf-8",
                gson.toJson(body).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** A quoted parameter of a Content-Disposition header, e.g. name="author". */
    private static String param(String headers, String key) {
        String marker = " " + key + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) {
            marker = ";" + key + "=\"";
            at = headers.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int from = at + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
