/*
 * A plugin contract to start playback of an address from a context, and to read the licence
 * address and key that the kernel needs.
 */
package com.galvivo.plugin.provider;

import android.content.Context;

import app.plugin.Plugin;

/**
 * The player module's plugin: plays an address in the player screen, and gives the player
 * kernel's licence.
 */
public interface IPlayerProvider extends Plugin {
    void startActivity(Context context, String url);

    String getLicenceUrl();

    String getLicenceKey();
}
