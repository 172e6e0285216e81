// Stand-in for the promo server that the home screen's banner classes talk to: it serves the
// promoted package and name lists from apps.txt (one "package<TAB>name" a line) and their icons
// from icons/<package>.png, and counts the reports sent to /count by type and package.
// Start: java -cp target/classes promoserver.PromoServer [port] [data folder]
package promoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromoServer {

    private final HttpServer server;
    private final File dir;
    private final Map<String, Integer> counts = new HashMap<>();

    public PromoServer(int port, File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new PromoServer(args.length > 0 ? Integer.parseInt(args[0]) : 8321,
                new File(args.length > 1 ? args[1] : "stubs/promoserver"));
        System.out.println("promo server listening");
    }

    public void stop() {
        server.stop(0);
    }

    /** How many reports of this type ("icon" for a click, "start") named the package. */
    public synchronized int count(String type, String clicked) {
        return counts.getOrDefault(type + " " + clicked, 0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        if (path.equals("/packages") || path.equals("/names")) {
            StringBuilder out = new StringBuilder();
            for (String line : Files.readAllLines(new File(dir, "apps.txt").toPath())) {
                String[] app = line.split("\t");
                if (app.length == 2) {
                    out.append(app[path.equals("/names") ? 1 : 0]).append('\n');
                }
            }
            body = out.toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/icon/") && new File(dir, "icons/" + new File(path).getName()).isFile()) {
            body = Files.readAllBytes(new File(dir, "icons/" + new File(path).getName()).toPath());
        } else if (path.equals("/count")) {
            Map<String, String> query = new HashMap<>();
            for (String pair : ex.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            synchronized (this) {
                counts.merge(query.get("type") + " " + query.get("clicked"), 1, Integer::sum);
            }
            body = "ok\n".getBytes(StandardCharsets.UTF_8);
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
