/*
 * The danmu plugin contract: createDanmuView builds the controller that getDanmuView later
 * returns, alongside the switch, config and send calls.
 */
package com.galvivo.plugin.provider;

import android.content.Context;

import app.danmu2.DanmuConfig;
import app.danmu2.DanmuController;

import app.plugin.Plugin;

/**
 * The danmu module: makes the danmu view of the player, sends danmu and keeps its settings.
 */
public interface IDanmuManagerProvider extends Plugin {

    void clear();

    DanmuController createDanmuView(Context context);

    DanmuConfig getConfig();

    DanmuController getDanmuView();

    boolean getSwitch();

    /**
     * send takes a time and a color as a string; sendInstant takes an int color and no time.
     */
    void send(String text, int time, String color);

    void sendInstant(String text, int color);

    void setConfig(DanmuConfig config);

    void setSwitch(boolean open);
}
