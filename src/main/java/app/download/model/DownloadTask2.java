/*
 * Holds fifteen private fields describing a download task, each behind a getter and setter that
 * store and return the value unchanged. No method validates input, derives one field from another
 * or keeps related fields in step, so callers own all consistency.
 */
package app.download.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadTask2 extends BaseModel {
    private int id;
    /**
     * size, curSize and totalSize are independent fields; nothing here updates curSize or checks
     * it against either total, so progress must be set explicitly by callers.
     */
    private long size;

    private long curSize;
    private String url;

    /**
     * savePath, path and saveName are stored separately and never combined here; any full file
     * location has to be built by the caller.
     */
    private String savePath;
    private String name;
    private String path;

    private String saveName;
    private String source;
    private String parentId;
    private String cover;
    private String groupId;
    private long totalSize;
    private int state;
    /**
     * Only setUpdTime changes this value; nothing refreshes it automatically when other fields
     * change.
     */
    private long updTime;

    public long getSize() {
        return size;
    }

    public long getUpdTime() {
        return updTime;
    }

    public String getParentId() {
        return parentId;
    }

    public long getCurSize() {
        return curSize;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPath() {
        return path;
    }

    public int getState() {
        return state;
    }

    public void setUpdTime(long updTime) {
        this.updTime = updTime;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setCurSize(long curSize) {
        this.curSize = curSize;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getSource() {
        return source;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
