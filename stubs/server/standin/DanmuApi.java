/*
 * The danmaku routes of the API server stand-in: a movie's danmaku list between two times (from
 * data/danmu.json, keyed by movie id, with the ones sent since), and sending one to a movie.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class DanmuApi {
    /** The danmaku sent to each movie. */
    private static final Map<String, JsonArray> sent = new ConcurrentHashMap<>();

    static void register(ApiServer api) {
        api.route("/api/v3/danmu/list", DanmuApi::list);
        api.route("/api/v3/danmu/send", DanmuApi::send);
    }

    /** Params movieId, danmuStart and danmuEnd (seconds); an unknown movie has none. */
    private static void list(HttpExchange ex) throws IOException {
        Map<String, String> params = ApiServer.params(ex);
        String movie = params.getOrDefault("movieId", "");
        long start = Long.parseLong(params.getOrDefault("danmuStart", "0"));
        long end = Long.parseLong(params.getOrDefault("danmuEnd", String.valueOf(Long.MAX_VALUE)));
        JsonArray all = new JsonArray();
        JsonElement given = ApiServer.data("danmu.json").getAsJsonObject().get(movie);
        if (given != null) {
            all.addAll(given.getAsJsonArray());
        }
        all.addAll(sent.getOrDefault(movie, new JsonArray()));
        JsonArray list = new JsonArray();
        for (JsonElement e : all) {
            long time = e.getAsJsonObject().get("danmuTime").getAsLong();
            if (time >= start && time <= end) {
                list.add(e);
            }
        }
        ApiServer.json(ex, ApiServer.ok(list));
    }

    /** Params movieId, danmuContent, danmuTime and danmuAttrs; success is code 200. */
    private static void send(HttpExchange ex) throws IOException {
        Map<String, String> params = ApiServer.params(ex);
        String content = params.get("danmuContent");
        if (content == null || content.isEmpty() || !params.containsKey("movieId")) {
            ApiServer.json(ex, ApiServer.answer(1, "弹幕内容不能为空", null));
            return;
        }
        JsonArray list = sent.computeIfAbsent(params.get("movieId"), k -> new JsonArray());
        JsonObject entry = new JsonObject();
        synchronized (list) {
            entry.addProperty("id", 100000 + list.size());
            entry.addProperty("danmuContent", content);
            entry.addProperty("danmuTime", Long.parseLong(params.getOrDefault("danmuTime", "0")));
            entry.addProperty("danmuAttrs", params.get("danmuAttrs"));
            list.add(entry);
        }
        ApiServer.json(ex, ApiServer.answer(200, "ok", null));
    }
}
