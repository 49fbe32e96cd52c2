/*
 * Plugin entry that opens HorizontalPlayerActivity with no title and reads licence settings from
 * ConfigCenter.
 */
package com.galvivo.player;

import android.content.Context;

import com.galvivo.module.player.HorizontalPlayerActivity;
import com.galvivo.plugin.provider.IPlayerProvider;

import config.ConfigCenter;

/**
 * The player module's plugin: opens the full-screen player. The Tencent player's licence URL and
 * key are the ones the config holds.
 */
public class PlayerProvider implements IPlayerProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void startActivity(Context context, String url) {
        // The title is null, so the player's video name and the danmaku movie name are both null.
        HorizontalPlayerActivity.start(context, url, null);
    }

    @Override
    public String getLicenceUrl() {
        // Gives an empty string when the key is absent from the config, as getLicenceKey does.
        return ConfigCenter.getInstance().getString("config.player.licenceUrl", "");
    }

    @Override
    public String getLicenceKey() {
        return ConfigCenter.getInstance().getString("config.player.licenceKey", "");
    }
}
