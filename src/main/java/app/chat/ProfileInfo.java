/*
 * Plain profile data holder whose fields Gson fills from the keys userIcon, status, imageBg, name
 * and description. Note that userIcon maps to iconUrl and imageBg maps to backgroundUrl, so JSON
 * key names differ from the Java names. Every field has a getter and setter with no checks, so
 * nulls and any status value pass through unchanged. ChatView.setConfig is the shown consumer.
 */
package app.chat;

import com.google.gson.annotations.SerializedName;

public class ProfileInfo {
    @SerializedName("userIcon")
    private String iconUrl;

    @SerializedName("status")
    private int status;

    @SerializedName("imageBg")
    private String backgroundUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
