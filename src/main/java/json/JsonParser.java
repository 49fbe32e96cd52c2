/*
 * Shares two Gson instances, a compact one and a pretty-printing one, for the whole app; Gson
 * objects may be used from several threads.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * One Gson for the app.
 */
public class JsonParser {
    private static final JsonParser instance = new JsonParser();
    private final Gson gson = new Gson();
    /**
     * Pretty printing adds newlines and indentation, which suits readable output such as logs.
     */
    private final Gson prettyGson = new GsonBuilder().setPrettyPrinting().create();

    public static JsonParser getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    public String toJson(Object o) {
        return gson.toJson(o);
    }

    public String toPrettyJson(Object o) {
        return prettyGson.toJson(o);
    }

    public <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * Takes a Type for generic targets such as List<T>; it returns Object, so the caller casts, as
     * ConfigCenter.getConfig does.
     */
    public Object fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
