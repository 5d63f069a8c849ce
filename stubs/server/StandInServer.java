// Stand-in for the app's own backend server, which is not part of this repository: a small HTTP
// server (JDK com.sun.net.httpserver and Gson only) that serves the README's "Server API" at the
// app's server address and computes every answer from its state (State, started from data.json).
// Started on its own: mvn -B -o -q compile exec:java -Dexec.mainClass=server.StandInServer
// (OTP codes are printed on its console). Tests start it in-process: StandInServer.startAsAppServer().
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** The app's server address setting (read once by app.network.RetrofitClient). */
    public static final String URL_PROPERTY = "sportsbuzz11.server.url";
    /** The setting's default: the server on this machine. */
    public static final String DEFAULT_URL = "http://127.0.0.1:8080/";

    /**
     * Where the running test server is kept for the whole JVM (Robolectric loads this class once per
     * sandbox): its address and its reset, stop and lastOtp as JDK function types.
     */
    private static final String HANDLE = "server.StandInServer.handle";

    private static StandInServer shared;

    private final HttpServer http;
    private final String baseUrl;
    private final JsonObject seed;
    /** Set when this object stands for a server started in another class loader. */
    private final Map<String, Object> handle;
    private State state;
    private Routes routes;

    private StandInServer(HttpServer http, String baseUrl, JsonObject seed) {
        this.http = http;
        this.baseUrl = baseUrl;
        this.seed = seed;
        this.handle = null;
        reset();
    }

    private StandInServer(Map<String, Object> handle) {
        this.http = null;
        this.baseUrl = (String) handle.get("url");
        this.seed = null;
        this.handle = handle;
    }

    /** Starts the server on its own at the address setting (default http://127.0.0.1:8080/). */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(System.getProperty(URL_PROPERTY, DEFAULT_URL));
        System.out.println("[stand-in server] serving the app's API at " + server.url()
                + " (data: " + dataSource() + "); OTP codes are printed here. Ctrl+C stops it.");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    /** Starts a server at the given address (http://host:port/). */
    public static StandInServer start(String url) throws IOException {
        URI uri = URI.create(url.endsWith("/") ? url : url + "/");
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(uri.getHost()), uri.getPort()), 0);
        StandInServer server = new StandInServer(http, uri.toString(), loadData());
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    /**
     * For tests: starts one server per JVM at the app's server address. The app reads that
     * address once, so when it is not set yet a free loopback port is picked and the setting is
     * pointed at it; a later call returns the running server.
     */
    @SuppressWarnings("unchecked")
    public static synchronized StandInServer startAsAppServer() throws IOException {
        if (shared != null) return shared;
        Object running = System.getProperties().get(HANDLE);
        if (running instanceof Map) {
            shared = new StandInServer((Map<String, Object>) running);
            return shared;
        }
        if (System.getProperty(URL_PROPERTY) == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
                port = socket.getLocalPort();
            }
            System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        }
        StandInServer server = start(System.getProperty(URL_PROPERTY));
        Map<String, Object> h = new java.util.HashMap<>();
        h.put("url", server.url());
        h.put("reset", (Runnable) server::reset);
        h.put("stop", (Runnable) server::stop);
        h.put("lastOtp", (java.util.function.BiFunction<String, String, String>) server::lastOtp);
        h.put("setData", (java.util.function.BiConsumer<String, String>) server::setData);
        System.getProperties().put(HANDLE, h);
        shared = server;
        return shared;
    }

    /** Drops everything users did: the state starts again from the data file. */
    public synchronized void reset() {
        if (handle != null) {
            ((Runnable) handle.get("reset")).run();
            return;
        }
        state = new State(seed.deepCopy());
        routes = new Routes(state, baseUrl);
    }

    public void stop() {
        synchronized (StandInServer.class) {
            if (shared == this) shared = null;
        }
        if (handle != null) {
            ((Runnable) handle.get("stop")).run();
            return;
        }
        Object h = System.getProperties().get(HANDLE);
        if (h instanceof Map && baseUrl.equals(((Map<?, ?>) h).get("url"))) System.getProperties().remove(HANDLE);
        http.stop(0);
    }

    public String url() {
        return baseUrl;
    }

    /** The last OTP sent to a login ("L" for a login, "V" for a verification), as the console shows it. */
    @SuppressWarnings("unchecked")
    public synchronized String lastOtp(String login, String auth) {
        if (handle != null) return ((java.util.function.BiFunction<String, String, String>) handle.get("lastOtp")).apply(login, auth);
        return state.lastOtp(login, auth);
    }

    /** Replaces one top-level entry of the data (given as JSON), e.g. "appVersion" for a newer version; reset() restores it. */
    @SuppressWarnings("unchecked")
    public synchronized void setData(String key, String json) {
        if (handle != null) ((java.util.function.BiConsumer<String, String>) handle.get("setData")).accept(key, json);
        else state.setData(key, State.GSON.fromJson(json, JsonElement.class));
    }

    // region Data file

    private static String dataSource() {
        return StandInServer.class.getResource("data.json") != null ? "classpath server/data.json" : dataFile().getPath();
    }

    private static File dataFile() {
        return new File(System.getProperty("sportsbuzz11.server.data", "stubs/server/data.json"));
    }

    /** data.json beside this class on the classpath, else stubs/server/data.json under the working directory. */
    static JsonObject loadData() throws IOException {
        byte[] bytes;
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            bytes = in != null ? readAll(in) : Files.readAllBytes(dataFile().toPath());
        }
        return State.GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), JsonObject.class);
    }

    // endregion

    // region HTTP

    /** One request as the routes see it. */
    static final class Request {
        final String method, path, contentType, authorization;
        final Map<String, String> query;
        final byte[] body;

        Request(String method, String path, Map<String, String> query, String contentType, String authorization, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.contentType = contentType == null ? "" : contentType;
            this.authorization = authorization;
            this.body = body;
        }

        /** The body as a JSON object (an empty one when there is none). */
        JsonObject json() {
            if (body.length == 0) return new JsonObject();
            try {
                JsonElement e = State.GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
                if (e == null || !e.isJsonObject()) throw new ApiError(400, "The body must be a JSON object.");
                return e.getAsJsonObject();
            } catch (JsonParseException e) {
                throw new ApiError(400, "The body is not valid JSON.");
            }
        }

        /** The parts of a multipart/form-data body by name: each part's bytes, content type and file name. */
        Map<String, Part> parts() {
            Map<String, Part> parts = new LinkedHashMap<>();
            int at = contentType.indexOf("boundary=");
            if (!contentType.startsWith("multipart/") || at < 0) throw new ApiError(400, "Send the form as multipart/form-data.");
            String boundary = contentType.substring(at + 9).replace("\"", "");
            int semi = boundary.indexOf(';');
            if (semi >= 0) boundary = boundary.substring(0, semi);
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delimiter, start);
                if (headersEnd < 0 || next < 0) break;
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                int contentEnd = next - 2;
                part.bytes = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, contentEnd));
                String name = null;
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = attribute(line, "name");
                        part.fileName = attribute(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.contentType = line.substring(13).trim();
                    }
                }
                if (name != null) parts.put(name, part);
                pos = next;
            }
            return parts;
        }

        private static String attribute(String header, String key) {
            for (String piece : header.split(";")) {
                String p = piece.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    static final class Part {
        byte[] bytes;
        String contentType, fileName;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** One answer: status, content type, bytes and any extra headers. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", State.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        static Reply error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("status", status);
            o.addProperty("message", message);
            return json(status, o);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        try {
            Request request = new Request(exchange.getRequestMethod(), path, query(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestHeaders().getFirst("Authorization"),
                    readAll(exchange.getRequestBody()));
            synchronized (this) {
                reply = routes.dispatch(request);
            }
        } catch (ApiError e) {
            reply = Reply.error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, "The server could not answer: " + e);
        }
        System.out.println("[stand-in server] " + exchange.getRequestMethod() + " /" + path + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new ApiError(400, "The query string is not valid.");
            }
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // endregion
}
