/*
 * A read-only holder with no setters or constructor, so its fields can only be filled from outside
 * the class. Any key left unset reads back as 0, false or null.
 */
package com.galvivo.danmu.model;

import java.util.ArrayList;

/**
 * The danmaku settings of the server config ("app.config.danmu"): the third-party list address
 * and its cache time and timeout (seconds), whether the server gathers third-party lists itself,
 * the colours to pick from at random, and the columns of a third-party row.
 */
public class DanmuNetConfig {
    private String url;
    private int cacheTime;
    /**
     * Unlike cacheTime, the timeout is kept as text, so callers must parse it before use.
     */
    private String timeout;
    private boolean serverFetch;
    private ArrayList<String> colorList;
    private int danmuTimeIndex;
    private int danmuContentIndex;
    private int danmuColorIndex;

    public String getUrl() {
        return url;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public String getTimeout() {
        return timeout;
    }

    public boolean getServerFetch() {
        return serverFetch;
    }

    public ArrayList<String> getColorList() {
        return colorList;
    }

    public int getDanmuTimeIndex() {
        return danmuTimeIndex;
    }

    public int getDanmuContentIndex() {
        return danmuContentIndex;
    }

    public int getDanmuColorIndex() {
        return danmuColorIndex;
    }
}
