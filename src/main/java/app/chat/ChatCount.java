/*
 * Gson-mapped holder for a JSON count field. parse returns null whenever JsonParser throws on the
 * given text.
 */
package app.chat;

import com.google.gson.annotations.SerializedName;

import json.JsonParser;

public class ChatCount {
    @SerializedName("count")
    private int count;

    public static ChatCount parse(String jsonText){
        try {
            return JsonParser.getInstance().fromJson(jsonText, ChatCount.class);
        } catch (Exception e) {
        }
        return null;
    }

    public int getCount() {
        return count;
    }
}
