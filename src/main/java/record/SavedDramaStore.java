/*
 * Stores PlayItem JSON for saved dramas under saved_drama_ plus the id. updateProgress changes
 * only a record that already exists and never creates one.
 */
package record;

import android.text.TextUtils;

import com.galvivo.request.net.data.DramaBean;

import json.JsonParser;
import playitem.PlayItem;
import prefs.Preferences;

/**
 * The dramas the user saved, by id, kept in Preferences, each with where it was last played.
 */
public class SavedDramaStore {
    private static final String KEY = "saved_drama_";

    public static PlayItem findById(int dramaId) {
        String json = Preferences.getInstance().getString(KEY + dramaId, null);
        return TextUtils.isEmpty(json) ? null : JsonParser.getInstance().fromJson(json, PlayItem.class);
    }

    /** Moves a saved drama's record to this URL and position of duration (ms). */
    public static void updateProgress(DramaBean drama, String url, float position, float duration) {
        PlayItem item = findById(drama.id);
        if (item == null) {
            // An unsaved drama is skipped without any report.
            return;
        }
        item.url = url;
        // The casts truncate toward zero, so 1234.9 ms becomes 1234. Source and episode keep their
        // saved values.
        item.position = (int) position;
        item.duration = (int) duration;
        Preferences.getInstance().putString(KEY + drama.id, JsonParser.getInstance().toJson(item));
    }
}
