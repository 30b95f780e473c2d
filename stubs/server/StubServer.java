/*
 * Stand-in for the app's four servers, which can't be had here: the wallpaper API, the live
 * wallpaper API, the sticker API and the ads API. One small JDK HTTP server (127.0.0.1 only)
 * answers every endpoint their Retrofit interfaces name, computing each answer from the JSON
 * files of its data folder (stubs/server/data), and serves the sample files the answers point to,
 * generated in memory at start. Bodies of the wallpaper and live APIs are encrypted as
 * AesCipher.decrypt reads them; live previews and clips are encrypted with the project's own
 * CryptoUtils. Ratings and view counts live in memory only.
 *
 * Start: java -cp target/classes:<dependency class path> server.StubServer PORT [DATA_DIR]
 * Tests: StubServer server = StubServer.start(0); ... server.url() ... server.stop();
 * The app reaches it when the JVM property wallpaper.server is set to url().
 */
package server;

import com.example.basemodule.base.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {

    /** The paths of the base URLs the app builds (their host:port comes from wallpaper.server). */
    static final String APP_APIS = "/wallpaper_app/app_2_1/backend/apis/";
    static final String LIVE_APIS = "/wallpaper_app/live_2_2/backend/apis/";
    static final String STICKER_API = "/common/apis/APIStickers.php";
    static final String ADS_API = "/ads_network/apis/APINativeAd.php";
    static final String FILES = "/files/";

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    /** The sample files by path under /files/. */
    private final Map<String, byte[]> files = new HashMap<>();
    private final String url;
    private Catalog app;
    private Catalog live;
    private final List<Map<String, Object>> stickers = new ArrayList<>();
    private final List<JsonObject> ads = new ArrayList<>();

    public static StubServer start(int port) throws IOException {
        return start(port, new File("stubs/server/data"));
    }

    public static StubServer start(int port, File dataDir) throws IOException {
        return new StubServer(port, dataDir);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123,
                args.length > 1 ? new File(args[1]) : new File("stubs/server/data"));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stub server at " + server.url() + " (run with -Dwallpaper.server=" + server.url() + ")");
    }

    private StubServer(int port, File dataDir) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        try {
            load(dataDir);
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            throw e;
        }
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void load(File dataDir) throws IOException {
        app = new Catalog(read(dataDir, "app.json"), "images",
                (cId, category) -> category.put("cImage", url + FILES + "app/categories/" + cId + ".jpg"),
                (item, json) -> {
                    json.put("url", url + FILES + "app/images/img" + item.id + ".jpg");
                    json.put("name", url + FILES + "app/thumbs/img" + item.id + ".jpg");
                });
        for (int cId : app.categoryIds()) files.put("app/categories/" + cId + ".jpg", Media.picture("jpeg", 100 + cId, 240, 240));
        for (Catalog.Item item : app.items()) {
            files.put("app/images/img" + item.id + ".jpg", Media.picture("jpeg", item.id, 360, 640));
            files.put("app/thumbs/img" + item.id + ".jpg", Media.picture("jpeg", item.id, 120, 213));
        }

        live = new Catalog(read(dataDir, "live.json"), "wallpapers",
                (cId, category) -> category.put("cImage", url + FILES + "live/categories/" + cId + ".jpg"),
                (item, json) -> {
                    json.put("thumbName", url + FILES + "live/thumbs/live_" + item.id + ".jpg");
                    json.put("gifName", url + FILES + "live/previews/live_" + item.id + ".gif");
                    json.put("fullName", url + FILES + "live/videos/live_" + item.id + ".mp4");
                    json.put("originalThumbName", "live_" + item.id + ".jpg");
                    json.put("originalGifName", "live_" + item.id + ".gif");
                    json.put("originalFullName", "live_" + item.id + ".mp4");
                });
        for (int cId : live.categoryIds()) files.put("live/categories/" + cId + ".jpg", Media.picture("jpeg", 200 + cId, 240, 240));
        for (Catalog.Item item : live.items()) {
            files.put("live/thumbs/live_" + item.id + ".jpg", Media.picture("jpeg", 300 + item.id, 120, 213));
            files.put("live/previews/live_" + item.id + ".gif", Media.encrypt(Media.picture("gif", 300 + item.id, 180, 320)));
            files.put("live/videos/live_" + item.id + ".mp4", Media.encrypt(Media.clip(item.id)));
        }

        Map<String, byte[]> stickerFiles = new LinkedHashMap<>();
        for (var element : read(dataDir, "stickers.json").getAsJsonArray("stickers")) {
            JsonObject json = element.getAsJsonObject();
            String name = json.get("name").getAsString();
            stickerFiles.put(name, Media.sticker(json.get("id").getAsInt()));
            files.put("stickers/" + name, stickerFiles.get(name));
            Map<String, Object> sticker = new LinkedHashMap<>();
            sticker.put("id", json.get("id").getAsInt());
            sticker.put("name", name);
            stickers.add(sticker);
        }
        files.put("stickers/stickers.zip", Media.zip(stickerFiles));

        int n = 0;
        for (var element : read(dataDir, "ads.json").getAsJsonArray("ads")) {
            n++;
            JsonObject ad = element.getAsJsonObject();
            files.put("ads/" + n + "_icon.png", Media.picture("png", 400 + n, 96, 96));
            files.put("ads/" + n + "_feature.jpg", Media.picture("jpeg", 500 + n, 480, 270));
            ad.addProperty("appIcon", url + FILES + "ads/" + n + "_icon.png");
            ad.addProperty("appFeature", url + FILES + "ads/" + n + "_feature.jpg");
            ads.add(ad);
        }
    }

    /**
     * API answers come after a delay as over a phone's network, so that the app's local cache,
     * which it reads at the same time, answers first as it does on a phone.
     */
    private static void networkDelay() {
        try {
            // The delay is a fixed 400 ms and is added only to the wallpaper and live API answers.
            // Sample files, sticker answers and ad answers go out at once, unlike over a real
            // network, where every request takes a varying time.
            Thread.sleep(400);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = params(exchange);
            if (path.startsWith(FILES)) {
                sendFile(exchange, path.substring(FILES.length()));
            } else if (path.startsWith(APP_APIS)) {
                networkDelay();
                sendData(exchange, wallpaperApi(app, path.substring(APP_APIS.length()), params), true);
            } else if (path.startsWith(LIVE_APIS)) {
                networkDelay();
                sendData(exchange, wallpaperApi(live, path.substring(LIVE_APIS.length()), params), true);
            } else if (path.equals(STICKER_API)) {
                sendData(exchange, stickerApi(params), false);
            } else if (path.equals(ADS_API)) {
                // the house ads of the other apps than the one asking
                List<JsonObject> list = new ArrayList<>(ads);
                list.removeIf(ad -> ad.get("appPackage").getAsString().equals(params.get("packageName")));
                sendData(exchange, list, false);
            } else {
                send(exchange, 404, "text/plain", "not found: " + path);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", "bad request: " + e);
        } finally {
            exchange.close();
        }
    }

    /** The wallpaper and live APIs; null when the script or type is not one of theirs. */
    private Object wallpaperApi(Catalog catalog, String script, Map<String, String> params) {
        int type = Integer.parseInt(params.getOrDefault("type", "0"));
        switch (script) {
            case "APICategory.php":
                return type == 2 ? catalog.categories() : null;
            case "APIImage.php":
                return catalog.images(type, params);
            case "APIRating.php":
                return type == 1 ? catalog.rate(params.get("deviceId"), params.get("imageId"), params.get("rate")) : null;
            default:
                return null;
        }
    }

    /** APIStickers.php: 1 the sticker list, 3 the url of the zip of all stickers, 4 their count. */
    private Object stickerApi(Map<String, String> params) {
        switch (params.getOrDefault("type", "")) {
            case "1":
                return stickers;
            case "3":
                return List.of(url + FILES + "stickers/stickers.zip");
            case "4":
                return List.of(stickers.size());
            default:
                return null;
        }
    }

    /** Answers {"data": ...}, encrypted for the wallpaper and live APIs. */
    private void sendData(HttpExchange exchange, Object data, boolean encrypted) throws IOException {
        if (data == null) {
            send(exchange, 400, "text/plain", "unknown type: " + exchange.getRequestURI());
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", data);
        String json = GSON.toJson(body);
        if (encrypted) {
            send(exchange, 200, "text/plain; charset=utf-8", encrypt(json));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", json);
        }
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = files.get(name);
        if (bytes == null) {
            send(exchange, 404, "text/plain", "no file: " + name);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Base64 (standard, no line wraps) of a random 16-byte IV followed by the AES/CBC/PKCS5Padding
     * cipher text, the key being the UTF-8 bytes of BaseApplication.SECRET_KEY.
     */
    static String encrypt(String text) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(BaseApplication.SECRET_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, all, 0, iv.length);
            System.arraycopy(encrypted, 0, all, iv.length, encrypted.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The query parameters and, for a form POST, the form fields. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static JsonObject read(File dataDir, String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(dataDir, name).toPath())) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
