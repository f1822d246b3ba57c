// Stand-in for the servers the app talks to (the inspiration CDN, the article/video API and the
// maker's backend). It serves the files kept under stubs/data/<host>/<path> on this machine:
// HTTP on port 80 and HTTPS on port 443, with a certificate made at its start. The host names reach
// it through the JVM setting -Djdk.net.hosts.file=stubs/hosts; the certificate is trusted through
// -Djavax.net.ssl.trustStore=stubs/run/truststore.p12 (see pom.xml).
//
// A request for path P answers the file P, or P.json; a folder answers its index.json; anything else
// is a 404. A query value selects a file first: for the first parameter name=value with a file
// P/name/value.json, that file answers. With page_size in the query, a list answers at most page_size
// items, those of page `page` (from 1): each item of a list stands on a line of its own that begins
// with an indented "{". POST bodies are appended to stubs/run/requests.log.
//
// Run: java stubs/server/StubServer.java (bash stubs/start.sh does it in the background).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    private static final Path STUBS = Path.of(System.getProperty("stubs.dir", "stubs")).toAbsolutePath();
    private static final Path DATA = STUBS.resolve("data");
    private static final Path RUN = STUBS.resolve("run");
    private static final String PASSWORD = "changeit";

    public static void main(String[] args) throws Exception {
        Files.createDirectories(RUN);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        int httpPort = Integer.getInteger("http.port", 80);
        int httpsPort = Integer.getInteger("https.port", 443);

        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/", StubServer::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();

        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", StubServer::handle);
        https.setExecutor(Executors.newFixedThreadPool(4));
        https.start();

        Files.writeString(RUN.resolve("ready"), "http " + httpPort + " https " + httpsPort + "\n");
        System.out.println("stub server: http " + httpPort + ", https " + httpsPort + ", data " + DATA);
    }

    /** Makes a key pair for the served host names and a trust store holding its certificate. */
    private static SSLContext sslContext() throws Exception {
        File keyStore = RUN.resolve("server.p12").toFile();
        File trustStore = RUN.resolve("truststore.p12").toFile();
        keyStore.delete();
        trustStore.delete();
        File cert = RUN.resolve("server.cer").toFile();
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        run(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=ss.bscstorage.com", "-ext", "SAN=dns:ss.bscstorage.com,dns:video.example,dns:backend.example",
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        run(keytool, "-exportcert", "-alias", "stub", "-keystore", keyStore.getPath(), "-storepass", PASSWORD,
                "-file", cert.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", "stub", "-file", cert.getPath(), "-storetype", "PKCS12",
                "-keystore", trustStore.getPath(), "-storepass", PASSWORD);

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("failed: " + String.join(" ", command));
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if ("POST".equals(exchange.getRequestMethod())) {
                String line = exchange.getRequestMethod() + " " + host + exchange.getRequestURI() + " "
                        + new String(body, StandardCharsets.UTF_8).replace('\n', ' ') + "\n";
                Files.writeString(RUN.resolve("requests.log"), line, StandardCharsets.UTF_8,
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Path file = null;
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (file == null) {
                    file = find(host, path + "/" + e.getKey() + "/" + e.getValue() + ".json");
                }
            }
            file = file != null ? file : find(host, path);
            if (file == null) {
                byte[] msg = "not found".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(404, msg.length);
                exchange.getResponseBody().write(msg);
                return;
            }
            byte[] bytes = page(Files.readAllBytes(file), file.getFileName().toString(), query);
            exchange.getResponseHeaders().set("Content-Type", contentType(file.getFileName().toString()));
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0 && !"HEAD".equals(exchange.getRequestMethod())) {
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
            }
        }
    }

    private static Path find(String host, String path) {
        Path root = DATA.resolve(host).normalize();
        Path p = root.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!p.startsWith(root) || host.isEmpty()) {
            return null;
        }
        if (Files.isDirectory(p)) {
            p = p.resolve("index.json");
        }
        if (Files.isRegularFile(p)) {
            return p;
        }
        Path json = p.resolveSibling(p.getFileName() + ".json");
        return Files.isRegularFile(json) ? json : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    /** Keeps the list items of the requested page (see the top of this file). */
    private static byte[] page(byte[] bytes, String name, Map<String, String> query) {
        if (!name.endsWith(".json") || !query.containsKey("page_size")) {
            return bytes;
        }
        int size = Integer.parseInt(query.get("page_size"));
        int first = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * size;
        StringBuilder out = new StringBuilder();
        int item = 0;
        for (String line : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
            boolean isItem = line.matches("\\s+\\{.*");
            if (!isItem || (item >= first && item < first + size)) {
                out.append(line).append('\n');
            }
            item += isItem ? 1 : 0;
        }
        // The last item kept may have had a comma before a dropped one.
        return out.toString().replaceAll(",(\\s*\\])", "$1").getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }
}
