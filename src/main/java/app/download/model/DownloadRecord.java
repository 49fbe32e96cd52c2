/*
 * Plain DBFlow model storing download metadata in public fields; only id is private, exposed
 * through getId and setId, and getType just returns the public type field.
 */
package app.download.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadRecord extends BaseModel {
    private int id;
    public int type;
    public String name;
    public String url;
    public String cover;
    public String filePath;
    public String description;
    public long size;
    public String groupId;
    public int priority;
    public int status;
    public int progress;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }
}
