// Stand-in for the app's config server: answers api/queryConfigByKey (form key) and api/getPolicy
// (form umengid) on 127.0.0.1 from a JSON data file read on each request, one object per endpoint.
package configserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Scanner;

public class ConfigServer {

    private final HttpServer server;

    private ConfigServer(HttpServer server) {
        this.server = server;
    }

    public static ConfigServer start(int port, File dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/m/api/queryConfigByKey", ex -> answer(ex, dataFile, "key"));
        server.createContext("/m/api/getPolicy", ex -> answer(ex, dataFile, "umengid"));
        server.start();
        return new ConfigServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange ex, File dataFile, String field) throws IOException {
        String value = null;
        Scanner form = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
        for (String pair : (form.hasNext() ? form.next() : "").split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], "UTF-8").equals(field)) value = URLDecoder.decode(kv[1], "UTF-8");
        }
        String endpoint = ex.getHttpContext().getPath().substring("/m/api/".length());
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), "UTF-8")).getAsJsonObject();
        JsonElement found = value == null ? null : data.getAsJsonObject(endpoint).get(value);
        byte[] body = (found != null ? found.toString() : "{\"code\":0,\"msg\":\"no data for this key\"}").getBytes("UTF-8");
        System.out.println("config server: " + endpoint + " " + field + "=" + value + (found != null ? "" : " (unknown)"));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server alone: port (0 for any free one) and data file. */
    public static void main(String[] args) throws IOException {
        ConfigServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("config server on http://127.0.0.1:" + server.port() + "/m/");
    }
}
