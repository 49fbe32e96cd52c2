/*
 * Gson-mapped record of a stored message: an id, content text, an integer time and an attribute
 * string, read from the JSON keys "id", "danmuContent", "danmuTime" and "danmuAttrs". Missing keys
 * leave the ints at 0 and the strings null, and @Expose matters only when Gson is set to require
 * it.
 */
package danmu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DanmuEntry {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("danmuContent")
    @Expose
    private String content;
    @SerializedName("danmuTime")
    @Expose
    private int time;
    @SerializedName("danmuAttrs")
    @Expose
    private String attrs;


    public String getAttrs() {
        return attrs;
    }

    public String getContent() {
        return content;
    }

    public int getTime() {
        return time;
    }

    public int getId() {
        return id;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
