/*
 * Gson maps parsed video data into these fields through the @SerializedName keys. The accessors
 * turn raw values into usable ones: a bounded core type, an http check on the URL, and a direct
 * flag. The headers and the attached DramaVideosBean are public and are assigned directly.
 */
package video.parse;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galvivo.request.net.data.DramaVideosBean;

import java.util.HashMap;

/**
 * 解析后的播放视频信息
 */
public class ParseVideoBean {
    //请求头
    @SerializedName("headers")
    public HashMap<String, String> videoHeaders;
    //解析后的播放地址
    @SerializedName("playUrl")
    private String playUrl;
    //返回的信息
    @SerializedName("msg")
    private String msg;
    //画面适配方式
    @SerializedName("fitMode")
    private int fitMode;
    //镜像方式
    @SerializedName("mirrorMode")
    private int mirrorMode;
    //超时时间
    @SerializedName("timeout")
    private int timeout;
    //是否是直接播放地址
    @SerializedName("direct")
    private int direct;
    //播放的内核
    @SerializedName("androidPlayCore")
    private String playCore;
    public DramaVideosBean videosBean;

    public void setFitMode(int fitMode) {
        this.fitMode = fitMode;
    }

    public int getFitMode() {
        return fitMode;
    }

    public int getMirrorMode() {
        return mirrorMode;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Parses the string core. Null, non-numeric, or outside 1..5 all fall back to 1, so "7" gives
     * 1 and "3" gives 3.
     */
    public int getPlayCoreType() {
        try {
            int coreType = Integer.parseInt(playCore);
            if (coreType < 1 || coreType > 5) {
                coreType = 1;
            }
            return coreType;
        } catch (Exception e) {
            return 1;
        }
    }

    public boolean hasValidPlayUrl() {
        return !TextUtils.isEmpty(playUrl) && playUrl.toLowerCase().startsWith("http");
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isDirect() {
        // Only 1 counts as direct; 0, 2 or an absent key (int default 0) return false.
        return direct == 1;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public void setMirrorMode(int mirrorMode) {
        this.mirrorMode = mirrorMode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPlayCore(String playCore) {
        this.playCore = playCore;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public String toString() {
        return "ParseVideoBean{" +
                "videoHeaders=" + videoHeaders +
                ", playUrl='" + playUrl + '\'' +
                ", msg='" + msg + '\'' +
                ", fitMode=" + fitMode +
                ", mirrorMode=" + mirrorMode +
                ", timeout=" + timeout +
                ", direct=" + direct +
                ", playCore='" + playCore + '\'' +
                ", videosBean=" + videosBean +
                '}';
    }
}
