// Stand-in for the league's REST API server, which can't be had here: serves under /api/ the
// endpoints of ApiInterface that the app calls, and the image paths it hands out, from in-memory
// state loaded from the seed file (stubs/server/seed.json). Start: see README.
package leaguestub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LeagueServer {

    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    private final Path seedFile;
    private final List<Route> routes = new ArrayList<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private HttpServer http;

    /** The whole state: the seed's tables (JSON arrays of objects), changed by the requests. */
    JsonObject db;
    /** Uploaded images, by the path that the app appends to base_server. */
    final Map<String, byte[]> files = new HashMap<>();
    /** Bearer token -> user id. */
    final Map<String, Integer> tokens = new HashMap<>();

    public LeagueServer(Path seedFile) throws IOException {
        this.seedFile = seedFile;
        reset();
        AuthApi.register(this);
        TeamApi.register(this);
        GamesApi.register(this);
        MembersApi.register(this);
        LineUpApi.register(this);
        MatchApi.register(this);
    }

    /** Back to the seed: users' changes, uploads and tokens are dropped. */
    public synchronized void reset() throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        files.clear();
        tokens.clear();
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** Listens on 127.0.0.1; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Requests being served now. */
    public int inFlight() {
        return inFlight.get();
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            Reply reply;
            try {
                reply = dispatch(ex);
            } catch (Req.Failure e) {
                reply = Reply.error(e.status, e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.error(500, String.valueOf(e));
            }
            ex.getResponseHeaders().add("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            ex.close();
            inFlight.decrementAndGet();
        }
    }

    private synchronized Reply dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath();
        if (!path.startsWith("/api/")) {
            byte[] file = files.get(path.substring(1));
            return file == null ? Reply.error(404, "Not found") : new Reply(200, file, "image/jpeg");
        }
        String apiPath = path.substring("/api/".length());
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(apiPath);
            if (route.method.equals(ex.getRequestMethod()) && m.matches()) {
                Map<String, String> params = new LinkedHashMap<>();
                for (int i = 0; i < route.names.size(); i++) {
                    params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                }
                return route.handler.handle(new Req(this, ex, params));
            }
        }
        return Reply.error(404, "Not found");
    }

    // ---- state helpers for the handlers ----

    JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    JsonObject find(String table, int id) {
        for (JsonElement e : table(table)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The row with that id; without one the request ends with 404 "<what> not found.". */
    JsonObject found(String table, int id, String what) {
        JsonObject row = find(table, id);
        if (row == null) throw new Req.Failure(404, what + " not found.");
        return row;
    }

    /** Adds the row with the next free id and returns it. */
    JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonElement e : table(table)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        row.addProperty("id", max + 1);
        table(table).add(row);
        return row;
    }

    String issueToken(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** Stores an uploaded image and returns the path the app loads it from (after base_server). */
    String saveFile(String folder, Req.Part part) {
        String path = "storage/" + folder + "/" + UUID.randomUUID().toString().substring(0, 8) + "_" + part.filename;
        files.put(path, part.data);
        return path;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("port", 8000);
        LeagueServer server = new LeagueServer(Paths.get(System.getProperty("seed", "stubs/server/seed.json")));
        server.start(port);
        System.out.println("League API stand-in on http://127.0.0.1:" + port + "/api/");
    }
}
