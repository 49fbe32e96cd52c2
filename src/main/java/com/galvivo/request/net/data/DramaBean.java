/*
 * One bean serves both the list and the detail JSON, so fields absent from a given answer stay at
 * 0 or null. Once the episodes are in videos, parseVideoSource must be called to fill
 * videoSourceData; until then it is null.
 */
package com.galvivo.request.net.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A drama: the summary fields of a list item, and the detail fields and episodes of its page.
 */
public class DramaBean {
    public String area;
    public DramaCoverImageBean coverImage;
    public int id;
    public String brief;
    public String name;
    public String stars;
    public String director;
    public String type;
    public String cateType2;
    public String updateTime;
    public String vodPubdate;
    public String actor;
    public String remark;
    public String year;

    public String createTime;
    public int favoriteId;
    public String intro;
    public int like;
    public int starsCount;
    public String tag;
    public String cateType1;
    public String keyword;
    public String config;
    public int isEnd;
    public List<DramaVideosBean> videos;
    public List<DramaUserLikesBean> userLikes;
    public List<DramaUserFavoriteBean> userFavorite;
    public List<DramaVideosBean> downloads;
    public int season;
    public int isHot;
    public int serial;
    public int vip;
    /** The drama's group number in a list of downloads, for ordering rows of several dramas. */
    public int tempIndex;

    /** The episodes grouped by source, made from videos by parseVideoSource. */
    public List<VideoSource> videoSourceData;

    /**
     * Returns without touching videoSourceData when videos is null, so an earlier grouping stays.
     */
    public void parseVideoSource() {
        if (videos == null) {
            return;
        }
        // LinkedHashMap keeps sources in the order they first appear: episodes from sources A, B,
        // A give [A: ep1, ep3] then [B: ep2]. Episodes with a null source share one group.
        Map<String, VideoSource> sources = new LinkedHashMap<>();
        for (DramaVideosBean video : videos) {
            VideoSource source = sources.get(video.source);
            if (source == null) {
                source = new VideoSource();
                source.source = video.source;
                // The source's name comes from its first episode; sourceCn of later episodes is
                // not read.
                source.sourceName = video.sourceCn;
                source.videoList = new ArrayList<>();
                sources.put(video.source, source);
            }
            source.videoList.add(video);
        }
        // Each call builds a fresh list, so calling it twice does not double the episodes.
        videoSourceData = new ArrayList<>(sources.values());
    }

    public static class VideoSource {
        public String source;
        public String sourceName;
        public List<DramaVideosBean> videoList;
    }
}
