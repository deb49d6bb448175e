/*
 * Stand-in for the app's video server, which can't be had here. It serves the four calls that the
 * app makes (getUserId, getSettings, getHomeVideos, updateVideoError) on localhost, from the
 * settings and videos in a JSON data file (server-data.json beside this file by default).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoServer {

    /** Settings: the system properties stub.port (8080 when unset) and stub.data. */
    public static final int PORT = Integer.getInteger("stub.port", 8080);
    public static final String DATA = System.getProperty("stub.data", "stubs/server-data.json");

    final JsonObject data;
    /** User ids by device id. */
    final Map<String, String> users = new HashMap<>();
    int lastUserId;
    /** Each updateVideoError call, as "reason video id user id". */
    final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
    final HttpServer server;

    public VideoServer(int port, String dataFile) throws IOException {
        try (Reader reader = new FileReader(dataFile)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(URLDecoder.decode(keyValue[0], "UTF-8"),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String body;
        if (!query.containsKey("appid")) {
            status = 400;
            body = "appid missing";
        } else if (path.equals("/getUserId.php")) {
            synchronized (users) {
                body = users.computeIfAbsent(query.getOrDefault("deviceid", ""), d -> "user" + (++lastUserId));
            }
        } else if (path.equals("/getSettings.php")) {
            body = data.get("settings").toString();
        } else if (path.equals("/getHomeVideos.php")) {
            JsonArray videos = data.getAsJsonArray("videos");
            JsonArray page = new JsonArray();
            for (int i = Integer.parseInt(query.getOrDefault("offset", "0")); i < videos.size(); i++) {
                page.add(videos.get(i));
            }
            body = page.toString();
        } else if (path.equals("/updateVideoError.php")) {
            String report = query.get("reason") + " video " + query.get("videoid") + " user " + query.get("userid");
            reports.add(report);
            System.out.println("server report: " + report);
            body = "ok";
        } else {
            status = 404;
            body = "not found";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
