package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the app's server, which can't be had here: YuTangService's two calls on a free port.
 * The bar comes from stubs/yutang_bar.json, "{server}" there standing for this server.
 */
public class YuTangServer {

    private final HttpServer server;

    /** The bar it answers with; null answers with no data. */
    public volatile JsonObject bar;

    /** How many times the user opened the book bar. */
    public volatile int opened;

    public YuTangServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String json = Files.readString(Path.of("stubs/yutang_bar.json")).replace("{server}", url());
        bar = new JsonParser().parse(json).getAsJsonObject();
        server.createContext("/android/yutang/bar", exchange -> {
            // Only the first pageSize buttons.
            JsonObject data = bar == null ? null : bar.deepCopy();
            if (data != null) {
                int pageSize = Integer.parseInt(exchange.getRequestURI().getQuery().replaceAll(".*pageSize=(\\d+).*", "$1"));
                JsonArray buttons = data.getAsJsonArray("buttons");
                while (buttons.size() > pageSize) {
                    buttons.remove(pageSize);
                }
            }
            answer(exchange, data);
        });
        server.createContext("/android/yutang/open", exchange -> {
            JsonObject data = new JsonObject();
            data.addProperty("opened", ++opened);
            answer(exchange, data);
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, JsonElement data) throws IOException {
        JsonObject body = new JsonObject();
        body.add("data", data);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
