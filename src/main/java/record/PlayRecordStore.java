/*
 * Stores a drama's last play position as PlayItem JSON under play_record_ plus the drama id.
 * saveProgress rebuilds the whole record each time and embeds the drama itself as JSON.
 */
package record;

import android.text.TextUtils;

import com.galvivo.request.net.data.DramaBean;
import com.galvivo.request.net.data.DramaVideosBean;

import json.JsonParser;
import playitem.PlayItem;
import prefs.Preferences;

/**
 * Play records by drama id, kept in Preferences.
 */
public class PlayRecordStore {
    private static final String KEY = "play_record_";

    public static PlayItem getPlayItem(int dramaId) {
        String json = Preferences.getInstance().getString(KEY + dramaId, null);
        // A missing or empty entry returns null rather than an empty PlayItem, so callers must
        // null-check.
        return TextUtils.isEmpty(json) ? null : JsonParser.getInstance().fromJson(json, PlayItem.class);
    }

    /** Records the drama as played at this URL, up to position of duration (ms). */
    public static void saveProgress(DramaBean drama, String url, int position, int duration) {
        PlayItem item = new PlayItem();
        item.json = JsonParser.getInstance().toJson(drama);
        item.url = url;
        item.position = position;
        item.duration = duration;
        // When no video matches, or the list is null, source stays null and episode stays 0.
        if (drama.videos != null) {
            for (DramaVideosBean video : drama.videos) {
                // TextUtils.equals tolerates null paths. The loop does not stop at a match, so the
                // last matching video wins.
                if (TextUtils.equals(video.path, url)) {
                    item.source = video.source;
                    item.episode = video.episode;
                }
            }
        }
        // Saving the same drama again replaces its earlier record.
        Preferences.getInstance().putString(KEY + drama.id, JsonParser.getInstance().toJson(item));
    }
}
