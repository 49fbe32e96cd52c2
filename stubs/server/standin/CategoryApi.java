/*
 * The category routes of the API server stand-in: the dramas of one category (data/categories.json
 * lists each typeId's drama ids, from data/dramas.json), filtered by the chosen choices and paged,
 * and the category's filter rows, made from the values its dramas have.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class CategoryApi {
    /** The drama fields a list may be filtered by, in the order of the filter rows. */
    private static final String[] FILTERS = {"type", "area", "year"};

    static void register(ApiServer api) {
        api.route("/api/proto/v5/drama/category", CategoryApi::dramas);
        api.route("/api/v3/drama/filterOptions", CategoryApi::filterOptions);
    }

    /** The dramas of the category typeId1; an unknown category has none. */
    private static List<JsonObject> category(Map<String, String> params) throws IOException {
        JsonElement ids = ApiServer.data("categories.json").getAsJsonObject().get(params.getOrDefault("typeId1", ""));
        List<JsonObject> dramas = new ArrayList<>();
        if (ids == null) {
            return dramas;
        }
        for (JsonElement e : ApiServer.data("dramas.json").getAsJsonArray()) {
            if (ids.getAsJsonArray().contains(e.getAsJsonObject().get("id"))) {
                dramas.add(e.getAsJsonObject());
            }
        }
        return dramas;
    }

    /** Params typeId1, the filters (a drama's field equal to the value), page (from 1) and pagesize. */
    private static void dramas(HttpExchange ex) throws IOException {
        Map<String, String> params = ApiServer.params(ex);
        List<JsonObject> dramas = new ArrayList<>();
        for (JsonObject d : category(params)) {
            boolean match = true;
            for (String key : FILTERS) {
                if (params.containsKey(key) && !params.get(key).equals(d.get(key).getAsString())) {
                    match = false;
                }
            }
            if (match) {
                dramas.add(d);
            }
        }
        RankApi.dramaPage(ex, params, dramas);
    }

    /** Each filter's row: "全部" (all, an empty value), then the values the category's dramas have. */
    private static void filterOptions(HttpExchange ex) throws IOException {
        List<JsonObject> dramas = category(ApiServer.params(ex));
        JsonObject rows = new JsonObject();
        for (String key : FILTERS) {
            TreeSet<String> values = new TreeSet<>();
            for (JsonObject d : dramas) {
                values.add(d.get(key).getAsString());
            }
            JsonArray row = new JsonArray();
            row.add(option("全部", ""));
            for (String value : values) {
                row.add(option(value, value));
            }
            rows.add(key, row);
        }
        ApiServer.json(ex, ApiServer.ok(rows));
    }

    private static JsonObject option(String name, String value) {
        JsonObject option = new JsonObject();
        option.addProperty("name", name);
        option.addProperty("value", value);
        return option;
    }
}
