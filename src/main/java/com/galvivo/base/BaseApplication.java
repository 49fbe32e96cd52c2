/*
 * Sets up the app at start: AppContext first, then each plugin named in PLUGINS, one at a time in
 * array order.
 */
package com.galvivo.base;

import android.app.Application;

import app.plugin.PluginManager;
import chat.net.AppContext;

/**
 * The app: sets up its context, then loads the plugin of each module in this build.
 */
public class BaseApplication extends Application {
    static final String[] PLUGINS = {
            "com.galvivo.user.UserProvider",
            "com.galvivo.player.PlayerProvider",
            "com.galvivo.chat.ChatProvider",
            "com.galvivo.danmu.DanmuManagerProvider",
            "com.galvivo.cast.CastProvider",
    };
    /**
     * One shared instance for the whole process, built when the class loads.
     */
    public static final DecodeManager decodeManager = new DecodeManager();

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the plugins, so any plugin that is loading finds the context already set.
        AppContext.init(this);
        for (String plugin : PLUGINS) {
            PluginManager.getInstance().loadPlugin(plugin);
        }
    }
}
