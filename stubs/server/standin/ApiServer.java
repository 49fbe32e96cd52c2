/*
 * Stand-in for the app's API server (JDK HttpServer on a free loopback port), serving from the
 * files under stubs/server/data. It answers the requests the app makes: the server check, the
 * config, guest login, the secondary key, the category tags, and video files (MediaFiles); RankApi
 * the rankings; its ChatServer hosts the chat rooms.
 */
package standin;

import com.base.model.proto.ApiResultProto;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {
    public static final Path DATA = Paths.get("stubs/server/data");
    static final Gson GSON = new Gson();

    private final HttpServer server;
    private final ChatServer chat;
    /** Login token to user id. */
    final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** Paths that answer HTTP 500 while listed, as a broken server would. */
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;

    public ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        route("/api/v3/server/check", ex -> json(ex, ok(data("services.json"))));
        route("/api/v3/config", this::config);
        route("/api/v3/user/guestLogin", this::guestLogin);
        route("/api/proto/v5/security/key", this::secondaryKey);
        route("/api/ex/v3/security/tag/list", ex -> json(ex, ok(data("tags.json"))));
        route("/media/", MediaFiles::serve);
        RankApi.register(this);
        DanmuApi.register(this);
        ShortVideoApi.register(this);
        CategoryApi.register(this);
        chat = new ChatServer(tokens);
    }

    public static ApiServer start() throws Exception {
        ApiServer api = new ApiServer();
        api.server.start();
        api.chat.begin();
        return api;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() throws InterruptedException {
        server.stop(0);
        chat.stop();
    }

    /** Makes a path answer HTTP 500 until restored. */
    public void fail(String path) {
        failing.add(path);
    }

    public void restore(String path) {
        failing.remove(path);
    }

    interface Handler {
        void handle(HttpExchange exchange) throws IOException;
    }

    void route(String path, Handler handler) {
        server.createContext(path, exchange -> {
            try {
                if (failing.contains(path)) {
                    send(exchange, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
                } else {
                    handler.handle(exchange);
                }
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
    }

    /** The config file, with the chat server's address filled in. */
    private void config(HttpExchange ex) throws IOException {
        JsonObject config = data("config.json").getAsJsonObject();
        config.getAsJsonObject("config.chat").addProperty("url", chat.url());
        json(ex, ok(config));
    }

    private void guestLogin(HttpExchange ex) throws IOException {
        int userId;
        synchronized (this) {
            userId = nextUserId++;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("userId", userId);
        data.addProperty("nickname", "游客" + userId);
        JsonObject detail = new JsonObject();
        String inviteCode = String.format("%06X", random.nextInt(0x1000000));
        detail.addProperty("nickName", "游客" + userId);
        detail.addProperty("inviteCode", inviteCode);
        detail.addProperty("inviteLink", url() + "invite?code=" + inviteCode);
        data.add("userDetail", detail);
        json(ex, ok(data));
    }

    private void secondaryKey(HttpExchange ex) throws IOException {
        byte[] key = new byte[16];
        random.nextBytes(key);
        proto(ex, 0, "ok", ByteString.copyFromUtf8(Base64.getEncoder().encodeToString(key)));
    }

    /** The user id of the request's token, or null without a valid token. */
    Integer user(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        return token == null ? null : tokens.get(token);
    }

    static JsonElement data(String file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(DATA.resolve(file)), StandardCharsets.UTF_8));
    }

    static JsonObject ok(JsonElement data) {
        return answer(0, "ok", data);
    }

    static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject resp = new JsonObject();
        resp.addProperty("code", code);
        resp.addProperty("msg", msg);
        resp.add("data", data);
        return resp;
    }

    /** The query and form parameters of a request. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        if ("POST".equals(ex.getRequestMethod())) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                try (InputStream in = ex.getRequestBody()) {
                    parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
                }
            }
        }
        return params;
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static void json(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void proto(HttpExchange ex, int code, String msg, ByteString data) throws IOException {
        send(ex, 200, "application/x-protobuf", ApiResultProto.ApiResult.newBuilder()
                .setCode(code).setMsg(msg).setData(data).build().toByteArray());
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
