/*
 * Resolves player options for the current video from an in-memory map of PlayerSetting keyed by
 * video id, and falls back to Preferences for values that must outlive the process. All getters
 * and setters go through getSetting, which creates a default entry on a miss, so even a read
 * inserts an unknown id. Skip head and tail are persisted per video under "key##videoId". The play
 * core is persisted per play source, which setSourceCn sets. A user's aspect ratio or mirror
 * choice is kept apart from programmatic values and wins over them.
 */
package player.settings;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;



import prefs.Preferences;

/**
 * Process-wide singleton holding one PlayerSetting per video id in memory. Most getters and setters
 * act on the id from setVideoId, so set it first. Only getInstance is synchronized.
 */
public class PlayerSettingManager {
    private static PlayerSettingManager instance;
    /**
     * Entries are never removed, so the map grows with each distinct video id seen.
     */
    private HashMap<String, PlayerSetting> settings = new HashMap<>();
    /**
     * Null until setVideoId is called; HashMap then files the setting under a null key and the
     * Preferences keys end in "##null".
     */
    private String videoId;
    /**
     * Holds the sourceCnUrl from setSourceCn and serves as the Preferences key for the play core,
     * so one stored core is shared by every video of that source.
     */
    private String playSource;
    /**
     * Prefixes for per-video Preferences keys; video id "42" gives "skip_tail_duration##42". They
     * are public and non-final, so changing them leaves earlier stored values unreachable.
     */
    public static String skipTailKey = "skip_tail_duration";
    public static String skipHeadKey = "skip_head_duration";

    private PlayerSettingManager() {
    }

    /**
     * Returns the cached object, or stores and returns a fresh PlayerSetting.createDefault(), so
     * later setters mutate the same instance a getter saw.
     */
    private PlayerSetting getSetting(String videoId) {
        Log.d("PlayerSettingManager", "getPlayerSetting videoId= " + videoId);
        PlayerSetting setting;
        if (settings.containsKey(videoId)) {
            setting = settings.get(videoId);
        } else {
            setting = PlayerSetting.createDefault();
            settings.put(videoId, setting);
        }
        return setting;
    }

    /**
     * Creates the single instance lazily while holding the class lock.
     */
    public static PlayerSettingManager getInstance() {
        synchronized (PlayerSettingManager.class) {
            if (instance == null) {
                instance = new PlayerSettingManager();
            }
        }
        return instance;
    }

    public int getAspectRatio() {
        PlayerSetting setting = getSetting(videoId);
        Log.d("PlayerSettingManager", "setting.aspectRatio = " + setting.aspectRatio);
        Log.d("PlayerSettingManager", "setting.aspectRatioFromUser = " + setting.aspectRatioFromUser);
        int res = setting.aspectRatio;
        // -1 means the user never chose. For example, aspectRatio 0 with aspectRatioFromUser 3
        // returns 3, and a later setAspectRatio(5, false) still returns 3.
        if (setting.aspectRatioFromUser != -1) {
            res = setting.aspectRatioFromUser;
        }
        Log.d("PlayerSettingManager", "setting.aspectRatio = " + res);
        return res;
    }

    public int getMirrorMode() {
        PlayerSetting setting = getSetting(videoId);
        Log.d("PlayerSettingManager", "setting.mirrorMode = " + setting.mirrorMode);
        Log.d("PlayerSettingManager", "setting.mirrorModeFromUser = " + setting.mirrorModeFromUser);
        int res = setting.mirrorMode;
        // Same -1 rule as getAspectRatio: a user choice overrides any later non-user
        // setMirrorMode.
        if (setting.mirrorModeFromUser != -1) {
            res = setting.mirrorModeFromUser;
        }
        Log.d("PlayerSettingManager", "setting.mirrorMode = " + res);
        return res;
    }

    public int getPlayCore() {
        PlayerSetting setting = getSetting(videoId);
        Log.d("PlayerSettingManager", "getPlayCore1 setting.playCore = " + setting.playCore);
        int res = setting.playCore;
        // -1 means no core has been decided yet. The result falls back to 1, or to the core stored
        // for playSource (default 1), and that stored value is cached in the setting. With an
        // empty playSource, nothing is cached and each call returns 1.
        if (res == -1) {
            res = 1;
            if (!TextUtils.isEmpty(playSource)) {
                res = Preferences.getInstance().getInt(playSource, 1);
                setting.playCore = res;
            }
        }
        Log.d("PlayerSettingManager", "getPlayCore2 setting.playCore = " + res);
        return res;
    }


    public int getSkipHead() {
        PlayerSetting setting = getSetting(videoId);
        Log.d("PlayerSettingManager", "setting.skipHead = " + setting.skipHead);
        // The persisted value wins over the in-memory one and is copied into it; -1 from
        // Preferences means nothing is stored for this id.
        int sharedSkip = Preferences.getInstance()
                .getInt(skipHeadKey + "##" + videoId, -1);
        if (sharedSkip != -1) {
            setting.skipHead = sharedSkip;
        }
        return setting.skipHead;

    }

    public float getPlaySpeed() {
        PlayerSetting setting = getSetting(videoId);
        Log.d("PlayerSettingManager", "setting.playSpeed = " + setting.playSpeed);
        return setting.playSpeed;
    }

    public int getSkipTail() {
        PlayerSetting setting = getSetting(videoId);
        int sharedSkip = Preferences.getInstance()
                .getInt(skipTailKey + "##" + videoId, -1);
        if (sharedSkip != -1) {
            setting.skipTail = sharedSkip;
        }
        Log.d("PlayerSettingManager", "setting.skipTail = " + setting.skipTail);
        return setting.skipTail;
    }

    public String getSourceCn() {
        PlayerSetting setting = getSetting(videoId);
        Log.d("PlayerSettingManager", "setting.sourceCn = " + setting.sourceCn);
        return setting.sourceCn;
    }

    public void setAspectRatio(int aspectRatio, boolean fromUser) {
        Log.d("PlayerSettingManager", "setAspectRatio = " + aspectRatio);
        PlayerSetting setting = getSetting(videoId);
        setting.aspectRatio = aspectRatio;
        if (fromUser) {
            setting.aspectRatioFromUser = aspectRatio;
        }
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setMirrorMode(int mirrorMode, boolean fromUser) {
        Log.d("PlayerSettingManager", "setMirrorMode = " + mirrorMode);
        PlayerSetting setting = getSetting(videoId);
        setting.mirrorMode = mirrorMode;
        if (fromUser) {
            setting.mirrorModeFromUser = mirrorMode;
        }
    }

    public void setPlaySpeed(float playSpeed) {
        Log.d("PlayerSettingManager", "setPlaySpeed = " + playSpeed);
        PlayerSetting setting = getSetting(videoId);
        setting.playSpeed = playSpeed;
    }

    public void setPlayCore(int playCore, boolean fromUser) {
        Log.d("PlayerSettingManager", "setPlayCore=" + playCore);
        PlayerSetting setting = getSetting(videoId);
        setting.playCore = playCore;
        // The cap uses the playCore argument. For example, core 3 at speed 3.0 drops to 2.0, while
        // core 1 keeps 3.0.
        if (((3 == playCore) || (2 == playCore)) && (getPlaySpeed() > 2)) {
            //内核为2或3时倍速最高为2.0
            setPlaySpeed(2.0f);
        }
        // A user choice is saved per source. Otherwise a core already saved for the source
        // overrides the argument, so a stored user pick survives programmatic calls. With an empty
        // playSource, the value lives only in memory.
        if (fromUser) {
            Log.d("PlayerSettingManager", "缓存播放内核：playSource=" + playSource);
            if (!TextUtils.isEmpty(playSource)) {
                Preferences.getInstance().putInt(playSource, playCore);
            }
        } else {
            if (!TextUtils.isEmpty(playSource)) {
                Log.d("PlayerSettingManager", "cache setPlayCore=" + playCore);
                setting.playCore = Preferences.getInstance().getInt(playSource, playCore);
            }
        }
    }

    public void setSkipHead(int skipHead) {
        Log.d("PlayerSettingManager", "setSkipHead = " + skipHead);
        PlayerSetting setting = getSetting(videoId);
        setting.skipHead = skipHead;
        // Written through to Preferences at once, so getSkipHead returns it for this id even after
        // the map entry is recreated in a new process.
        Preferences.getInstance()
                .putInt(skipHeadKey + "##" + videoId, skipHead);
    }

    public void setSkipTail(int skipTail) {
        Log.d("PlayerSettingManager", "setSkipTail = " + skipTail);
        PlayerSetting setting = getSetting(videoId);
        setting.skipTail = skipTail;
        Preferences.getInstance()
                .putInt(skipTailKey + "##" + videoId, skipTail);
    }

    /**
     * Sets playSource for the whole manager but the label only on the current video's setting, so
     * setVideoId must come first. Call this before setPlayCore or getPlayCore so they use the
     * right source key.
     */
    public void setSourceCn(String sourceCn, String sourceCnUrl) {
        Log.d("PlayerSettingManager", "setSourceCn = " + sourceCn);
        this.playSource = sourceCnUrl;
        PlayerSetting setting = getSetting(videoId);
        setting.sourceCn = sourceCn;
    }
}
