/*
 * Gson model of a danmu list response in which each danmu is a list of strings, alongside code,
 * count and name fields. formatData turns each row into a DanmuEntry, taking time, content and
 * colour from the row positions that a DanmuNetConfig gives.
 */
package com.galvivo.danmu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import danmu.model.DanmuEntry;
import danmu.model.DanmuStyle;

public class OtherDanmuResp implements Serializable {
    @Expose
    @SerializedName("code")
    private int code;

    @Expose
    @SerializedName("danmuku")
    private ArrayList<ArrayList<String>> danmuList;

    @Expose
    @SerializedName("danum")
    private int danum;

    @Expose
    @SerializedName("name")
    private String name;

    public ArrayList<DanmuEntry> formatData(DanmuNetConfig danmuNetConfig) {
        ArrayList<DanmuEntry> result = new ArrayList<>();
        // A missing or empty list, or a null config, gives an empty list, never null.
        if (this.danmuList == null || this.danmuList.isEmpty() || danmuNetConfig == null) {
            return result;
        }
        // Ids start at the current epoch second and rise by one per accepted row, e.g. at second
        // 1700 three rows get 1700, 1701 and 1702.
        int id = (int) (System.currentTimeMillis() / 1000L);
        int index = 0;
        for (ArrayList<String> danmuArray : this.danmuList) {
            // Null rows and rows with fewer than five items are skipped and use up no id; the
            // configured indexes must still lie below the row size, or get throws.
            if (danmuArray != null && danmuArray.size() >= 5) {
                DanmuEntry entry = new DanmuEntry();
                entry.setId(id + index);
                try {
                    // The time is parsed as a float and rounded, so "12.6" becomes 13; an
                    // unparsable time is logged and the entry keeps its default time.
                    entry.setTime(Math.round(Float.parseFloat(danmuArray.get(danmuNetConfig.getDanmuTimeIndex()))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                entry.setContent(danmuArray.get(danmuNetConfig.getDanmuContentIndex()));
                entry.setAttrs(new DanmuStyle(danmuArray.get(danmuNetConfig.getDanmuColorIndex())).toJson());
                result.add(entry);
                index++;
            }
        }
        return result;
    }

    public ArrayList<ArrayList<String>> getDanmuList() {
        return danmuList;
    }
}
