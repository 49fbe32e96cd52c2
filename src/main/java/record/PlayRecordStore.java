package record;

import android.text.TextUtils;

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
        return TextUtils.isEmpty(json) ? null : JsonParser.getInstance().fromJson(json, PlayItem.class);
    }
}
