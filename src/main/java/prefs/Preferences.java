/*
 * Lazily created singleton over the private SharedPreferences file "app_preferences", fetched from
 * the application context on every call. Reads return the given default when a key is missing.
 * Writes use apply(), which updates memory at once, writes to disk in the background and reports
 * no failure.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvivo.request.net.data.BaseResp;

import chat.net.AppContext;

/**
 * The app's key-value store, one SharedPreferences file.
 */
public class Preferences {
    public static final String KEY_HARDWARE = "hardware";
    private static Preferences instance;

    /**
     * synchronized ensures that concurrent first calls still create only one instance.
     */
    public static synchronized Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }
        return instance;
    }

    private static SharedPreferences sp() {
        // Android caches SharedPreferences by name within a process, so repeated calls share one
        // object.
        return AppContext.getContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void putString(String key, String value) {
        // A read right after apply() sees the new value, but the disk write may not have happened
        // yet.
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        // Like every getter here, this throws ClassCastException when the key was stored with a
        // different type.
        return sp().getInt(key, def);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    /** Keeps the data of an answer under the key. */
    public void saveResponse(BaseResp resp, String key) {
        // If getDataString returns null, putString with null removes the key instead of storing a
        // value.
        putString(key, resp.getDataString());
    }
}
