/*
 * Serialisable style for a message: a level under JSON key "l" and a colour string under "c",
 * converted through JsonParser. Both constructors pick a random level from 1 to 10, overriding the
 * field's initial 1, and the no-argument one uses white.
 */
package danmu.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Random;

import json.JsonParser;

public class DanmuStyle {

    @SerializedName("l")
    @Expose
    public int level = 1;

    @SerializedName("c")
    @Expose
    public String color;

    public DanmuStyle() {
        this("#ffffff");
    }


    /**
     * Empty input or any parse exception falls back to a new default style instead of throwing.
     */
    public static DanmuStyle fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return new DanmuStyle();
        }

        try {
            return JsonParser.getInstance().fromJson(json, DanmuStyle.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DanmuStyle();

    }

    public String toJson() {
        return JsonParser.getInstance().toJson(this);
    }

    public DanmuStyle(String color) {
        this.level = new Random().nextInt(10) + 1;
        this.color = color;

    }
}
