// Stand-in for the app's backend server (it can't be had here): an HTTP server on this machine that
// answers each API request with the JSON document kept for its path beside this file
// (POST /config/getAdBean -> stubs/backend/config/getAdBean.json), 404 for a path it has none for,
// and prints each request it gets.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class BackendStub {
    private final HttpServer server;

    /** Serves the documents under dir on a free port of 127.0.0.1, printing requests to out. */
    public BackendStub(File dir, PrintStream out) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = URLDecoder.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            }
            out.println("backend <- " + exchange.getRequestMethod() + " " + path + (body.isEmpty() ? "" : " " + body));
            File doc = new File(dir, path + ".json");
            boolean found = !path.contains("..") && doc.isFile();
            byte[] answer = found ? Files.readAllBytes(doc.toPath())
                    : ("{\"error\":\"no answer for " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, answer.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(answer);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
