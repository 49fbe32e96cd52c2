/*
 * The ranking routes of the API server stand-in: the rankings of the ranking tab
 * (data/rankings.json) and each ranking's dramas (data/dramas.json), sorted by the ranking's
 * field, highest first, and paged.
 */
package standin;

import com.base.model.proto.DramaProto;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class RankApi {

    static void register(ApiServer api) {
        api.route("/api/v3/rank/config", RankApi::config);
        api.route("/api/proto/v5/rank/dramaList", RankApi::dramaList);
    }

    private static void config(HttpExchange ex) throws IOException {
        JsonArray rankings = new JsonArray();
        for (JsonElement e : ApiServer.data("rankings.json").getAsJsonArray()) {
            JsonObject ranking = e.getAsJsonObject().deepCopy();
            ranking.remove("orderBy");
            rankings.add(ranking);
        }
        ApiServer.json(ex, ApiServer.ok(rankings));
    }

    /** Params id, page (from 1) and pagesize; an unknown ranking has no dramas. */
    private static void dramaList(HttpExchange ex) throws IOException {
        Map<String, String> params = ApiServer.params(ex);
        String id = params.getOrDefault("id", "");
        String orderBy = null;
        for (JsonElement e : ApiServer.data("rankings.json").getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                orderBy = e.getAsJsonObject().get("orderBy").getAsString();
            }
        }
        List<JsonObject> dramas = new ArrayList<>();
        if (orderBy != null) {
            for (JsonElement e : ApiServer.data("dramas.json").getAsJsonArray()) {
                dramas.add(e.getAsJsonObject());
            }
            final String field = orderBy;
            dramas.sort(Comparator.comparingDouble((JsonObject d) -> -d.get(field).getAsDouble())
                    .thenComparingInt(d -> d.get("id").getAsInt()));
        }
        dramaPage(ex, params, dramas);
    }

    /** Answers the page of the dramas that the params page (from 1) and pagesize name. */
    static void dramaPage(HttpExchange ex, Map<String, String> params, List<JsonObject> dramas) throws IOException {
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(params.getOrDefault("pagesize", "20")));
        DramaProto.DramaBeanPage.Builder result = DramaProto.DramaBeanPage.newBuilder();
        for (int i = (page - 1) * size; i < Math.min(page * size, dramas.size()); i++) {
            JsonObject d = dramas.get(i);
            result.addDramaBean(DramaProto.DramaBean.newBuilder()
                    .setId(d.get("id").getAsInt())
                    .setName(d.get("name").getAsString())
                    .setType(d.get("type").getAsString())
                    .setArea(d.get("area").getAsString())
                    .setYear(d.get("year").getAsString())
                    .setStars(d.get("stars").getAsString())
                    .setRemark(d.get("remark").getAsString()));
        }
        ApiServer.proto(ex, 0, "ok", result.build().toByteString());
    }
}
