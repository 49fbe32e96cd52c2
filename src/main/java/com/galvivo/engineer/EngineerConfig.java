/*
 * Stores all debug settings as one JSON string under a single Preferences key. load parses that
 * string or falls back to defaults(), and save writes the whole object back. Callers change the
 * public fields directly between load and save.
 */
package com.galvivo.engineer;

import android.text.TextUtils;

import com.tjjiangh.android.R;

import chat.net.AppContext;
import json.JsonParser;
import prefs.Preferences;

/**
 * The engineer (debug) settings, kept as one JSON value in Preferences. serverUrl is the API
 * server's address.
 */
public class EngineerConfig {
    private static final String KEY = "engineer_config";

    public String serverUrl;
    public String nickname;
    public String proxy;
    public String channelCode;
    public String uuid;
    public boolean enableLog;
    public boolean enableNet;
    public boolean enableP2p;
    public boolean enableDebug;

    public static EngineerConfig defaults() {
        EngineerConfig config = new EngineerConfig();
        // The server address comes from the server_url string resource. The other strings start
        // empty rather than null, and every flag starts false.
        config.serverUrl = AppContext.getContext().getString(R.string.server_url);
        config.nickname = "";
        config.proxy = "";
        config.channelCode = "";
        config.uuid = "";
        return config;
    }

    public static EngineerConfig load() {
        String json = Preferences.getInstance().getString(KEY, null);
        // A missing value and a parse that yields null both fall back to defaults().
        EngineerConfig config = TextUtils.isEmpty(json) ? null : JsonParser.getInstance().fromJson(json, EngineerConfig.class);
        return config == null ? defaults() : config;
    }

    public void save() {
        Preferences.getInstance().putString(KEY, JsonParser.getInstance().toJson(this));
    }
}
