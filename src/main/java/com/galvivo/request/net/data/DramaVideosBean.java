/*
 * Plain public fields; DramaBean.parseVideoSource reads source and sourceCn from these.
 */
package com.galvivo.request.net.data;

/**
 * One episode of a drama from one source.
 */
public class DramaVideosBean {
    public String path;
    public String type;
    public String title;
    public String titleOld;
    public long size;
    public long time;
    public String format;
    /**
     * The grouping key in parseVideoSource; episodes with equal strings go into one source list.
     */
    public String source;
    public String sourceCn;
    public int season;
    public int episode;
    public int isVip;
    public int dramaId;
}
