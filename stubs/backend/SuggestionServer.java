// Stand-in for the app's backend, which can't be had here: an HTTP server on loopback that serves
// add_suggestion. It reads name, mobileno and messsage from the query, keeps (and prints) each
// suggestion that it accepts and answers {"response":{"status":…,"message":…}} from what it got.
// Start it with `java stubs/backend/SuggestionServer.java [port]` (8080 by default).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuggestionServer {
    public final List<Map<String, String>> accepted = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final HttpServer server;

    /** Starts serving on the loopback address; port 0 takes a free one. */
    public SuggestionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/add_suggestion", this::answer);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        List<String> missing = new ArrayList<String>();
        for (String key : new String[] {"name", "mobileno", "messsage"}) {
            if (fields.getOrDefault(key, "").trim().isEmpty()) {
                missing.add(key);
            }
        }
        String status = "0", message = "Missing " + String.join(", ", missing);
        if (missing.isEmpty()) {
            accepted.add(fields);
            System.out.println("suggestion accepted: " + fields);
            status = "1";
            message = "Thank you " + fields.get("name") + ", your suggestion has been received";
        }
        message = message.replace("\\", "\\\\").replace("\"", "\\\"").replaceAll("[\\x00-\\x1f]", " ");
        byte[] body = ("{\"response\":{\"status\":\"" + status + "\",\"message\":\"" + message + "\"}}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        SuggestionServer server = new SuggestionServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in serving http://localhost:" + server.getPort() + "/add_suggestion");
    }
}
