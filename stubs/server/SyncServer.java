// Stand-in for the sync server that app.sync.DataSyncEngine talks to: a small HTTP server on loopback (JDK only).
// It stores the reminders and groups it is sent, hands out server ids and rising versions, and answers every
// stored row of the user changed since the version the client names. Run: java server.SyncServer [port].
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SyncServer {
    /** Stored items (the client's wrapper objects) by user, data type and client id. */
    private final Map<String, JSONObject> rows = new LinkedHashMap<>();
    private final HttpServer http;
    private long version;
    private int lastId;

    public SyncServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/sync", this::handle);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new SyncServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090).start());
    }

    /** Starts serving and returns the address to put in the app's setting. */
    public String start() {
        http.start();
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        byte[] answer;
        try (InputStream in = exchange.getRequestBody()) {
            answer = sync(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            code = 400;
            answer = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(code, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /**
     * One exchange: {"userId", "version", "data": [items]} in, {"version", "data": [items changed since]} out.
     * Each item sent is stored under a server id ("id", kept for its client id) and a new version, and comes back.
     */
    public synchronized JSONObject sync(JSONObject request) throws JSONException {
        String user = request.getString("userId") + "/";
        long since = Math.min(request.optLong("version"), version);
        JSONArray sent = request.getJSONArray("data");
        for (int i = 0; i < sent.length(); i++) {
            JSONObject item = sent.getJSONObject(i);
            String key = user + item.getInt("dataType") + "/" + item.getString("preID");
            JSONObject stored = rows.get(key);
            String id = stored != null ? stored.getString("id") : "s" + ++lastId;
            version = Math.max(version + 1, System.currentTimeMillis());
            item.put("id", id).put("version", String.valueOf(version));
            item.getJSONObject("data").put("serverId", id).put("version", String.valueOf(version));
            rows.put(key, item);
        }
        JSONArray changed = new JSONArray();
        for (Map.Entry<String, JSONObject> row : rows.entrySet()) {
            if (row.getKey().startsWith(user) && row.getValue().getLong("version") > since) {
                changed.put(row.getValue());
            }
        }
        return new JSONObject().put("version", String.valueOf(version)).put("data", changed);
    }
}
