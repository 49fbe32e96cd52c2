/*
 * The short-video route of the API server stand-in: the short videos of one type
 * (data/shortvideos.json) in id order ("vod_id"), paged, each with its video file's URL on this
 * server (MediaFiles).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ShortVideoApi {

    static void register(ApiServer api) {
        api.route("/api/v3/drama/getShortVideo", ex -> shortVideos(api, ex));
    }

    /** Params typeId, page (from 1), pagesize; the answer's data is {"list": [dramas]}. */
    private static void shortVideos(ApiServer api, HttpExchange ex) throws IOException {
        Map<String, String> params = ApiServer.params(ex);
        String typeId = params.getOrDefault("typeId", "");
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(params.getOrDefault("pagesize", "20")));
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement e : ApiServer.data("shortvideos.json").getAsJsonArray()) {
            if (e.getAsJsonObject().get("typeId").getAsString().equals(typeId)) {
                videos.add(e.getAsJsonObject());
            }
        }
        videos.sort(Comparator.comparingInt(v -> v.get("id").getAsInt()));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, videos.size()); i++) {
            JsonObject v = videos.get(i);
            JsonObject video = new JsonObject();
            video.addProperty("path", api.url() + "media/" + v.get("file").getAsString());
            JsonArray episodes = new JsonArray();
            episodes.add(video);
            JsonObject drama = new JsonObject();
            drama.addProperty("id", v.get("id").getAsInt());
            drama.addProperty("name", v.get("name").getAsString());
            drama.addProperty("brief", v.get("brief").getAsString());
            drama.add("videos", episodes);
            list.add(drama);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        ApiServer.json(ex, ApiServer.ok(data));
    }
}
