/*
 * Keeps the latest remote config as a JSON object in memory and in Preferences. The constructor
 * loads the stored copy, or an empty object on first run. requestConfig fetches a fresh copy on a
 * worker thread, replaces and persists it only on success, and reports back on the main thread.
 * The getters read the in-memory copy, where a value may be JSON itself or a string holding JSON.
 */
package config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import chat.task.MainThreadHandler;
import chat.task.TaskExecutor;
import configcenter.RemoteConfig;
import configcenter.ConfigCallback;
import json.JsonParser;
import network.NetworkApi;
import prefs.Preferences;

/**
 * The remote config: a JSON object of keys the server sends from api/v3/config, kept in Preferences
 * so the last one serves until a new one arrives. A value is a JSON value or a string holding JSON.
 */
public class ConfigCenter {
    /**
     * Preferences key under which the config's JSON text is stored.
     */
    private static final String KEY = "config_center";
    private static final ConfigCenter instance = new ConfigCenter();
    /**
     * Never null: it starts as the stored or an empty object and is later replaced only by a
     * successful response.
     */
    private JsonObject config;

    private ConfigCenter() {
        String json = Preferences.getInstance().getString(KEY, null);
        config = TextUtils.isEmpty(json) ? new JsonObject() : JsonParser.getInstance().fromJson(json, JsonObject.class);
    }

    public static ConfigCenter getInstance() {
        return instance;
    }

    /**
     * True until some config has been stored or fetched, and also when the server sent an empty
     * object.
     */
    public boolean isConfigMissing() {
        return config.size() == 0;
    }

    public void requestConfig(ConfigCallback callback) {
        TaskExecutor.getInstance().submit(() -> {
            JsonObject data = null;
            try {
                // blockingFirst waits for the reply on the executor's thread, which is why the
                // fetch runs inside submit.
                String json = NetworkApi.getInstance().request("api/v3/config", null, null).blockingFirst();
                JsonObject resp = JsonParser.getInstance().fromJson(json, JsonObject.class);
                // Only code 0 counts as success; a parse error, a missing field or a network error
                // ends up as a null data and the failure path.
                if (resp.get("code").getAsInt() == 0) {
                    data = resp.getAsJsonObject("data");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data != null) {
                // A failed fetch leaves the previous config in place and in storage.
                config = data;
                Preferences.getInstance().putString(KEY, data.toString());
            }
            final JsonObject result = data;
            // The callback always gets exactly one call, on the main thread, carrying the same
            // object that was just cached.
            MainThreadHandler.getInstance().post(() -> {
                if (result == null) {
                    callback.onAcquireConfigFail();
                } else {
                    callback.onAcquireConfigSuccess(new RemoteConfig(result));
                }
            });
        });
    }

    /** The whole config. */
    public JsonObject getAll() {
        // Returns the cached object itself, so changes made to it alter what the getters return,
        // but they are not written to Preferences.
        return config;
    }

    public String getString(String key, String def) {
        JsonElement value = config.get(key);
        if (value == null || value.isJsonNull()) {
            return def;
        }
        // A primitive gives its plain text, while an object or array gives its JSON text. Example:
        // a key holding {"x":1} and a key holding the string "{\"x\":1}" both return {"x":1}, so
        // getConfig can parse either form.
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public <T> T getConfig(String key, Class<T> cls, T def) {
        T value = getConfig(key, (Type) cls);
        // def is returned both when the key is missing and when its value cannot be parsed into
        // cls.
        return value == null ? def : value;
    }

    /** The JSON array at the key as a list of cls, read with the given Gson; empty when missing. */
    public <T> List<T> getConfigList(String key, Class<T> cls, Gson gson) {
        List<T> list = new ArrayList<>();
        String json = getString(key, null);
        if (!TextUtils.isEmpty(json)) {
            // Unlike getConfig, malformed JSON here throws out of the method instead of giving an
            // empty list.
            for (JsonElement item : gson.fromJson(json, JsonArray.class)) {
                list.add(gson.fromJson(item, cls));
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public <T> T getConfig(String key, Type type) {
        String json = getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Any parse failure returns null instead of throwing.
            return (T) JsonParser.getInstance().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
