/*
 * Keeps one app UUID. generate fills the memory cache from Preferences on first use and falls back
 * to generateNew, which writes a fresh random UUID to both the cache and Preferences.
 */
package uuid;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

import prefs.Preferences;

/**
 * The app's UUID, kept in Preferences and cached in memory.
 */
public class UuidStore {
    private static final String KEY = "uuid";
    /**
     * Public and unsynchronized; clear sets it to null so that the next generate reads Preferences
     * again.
     */
    public static String cache;

    /** Forgets the UUID, kept and cached. */
    public static void clear() {
        cache = null;
        Preferences.getInstance().putString(KEY, "");
    }

    /** The UUID kept, or a new one when none is. */
    public static String generate(Context context) {
        if (cache == null) {
            cache = Preferences.getInstance().getString(KEY, "");
        }
        return TextUtils.isEmpty(cache) ? generateNew(context) : cache;
    }

    /** A new UUID, kept in place of the old one. */
    public static String generateNew(Context context) {
        cache = UUID.randomUUID().toString();
        Preferences.getInstance().putString(KEY, cache);
        return cache;
    }
}
