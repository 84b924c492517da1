package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's config, gateway and data servers (a game's servers are not rebuilt
 * here), on 127.0.0.1 only, at the port that the app's assets/platform.properties points at.
 * A GET of /NAME answers with NAME.json beside this class, or with the reply set for that path;
 * a refused path is answered 404; a POST is answered {"status":0}. Every request is recorded
 * as "METHOD URI", then its body.
 */
public class GameServers {
    public static final int PORT = 18765;

    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final Set<String> refused = ConcurrentHashMap.newKeySet();

    public GameServers() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public List<String> requests() {
        return requests;
    }

    /** Answers a GET of path with body instead of the file beside this class. */
    public void reply(String path, String body) {
        replies.put(path, body);
    }

    /** Answers a GET of path with 404 from now on. */
    public void refuse(String path) {
        refused.add(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body));
        String path = exchange.getRequestURI().getPath();
        byte[] answer = null;
        if ("POST".equals(exchange.getRequestMethod())) {
            answer = "{\"status\":0}".getBytes(StandardCharsets.UTF_8);
        } else if (refused.contains(path)) {
            answer = null;
        } else if (replies.containsKey(path)) {
            answer = replies.get(path).getBytes(StandardCharsets.UTF_8);
        } else {
            try (InputStream file = GameServers.class.getResourceAsStream(path.substring(1) + ".json")) {
                if (file != null) {
                    answer = file.readAllBytes();
                }
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
        if (answer != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        }
        exchange.close();
    }
}
