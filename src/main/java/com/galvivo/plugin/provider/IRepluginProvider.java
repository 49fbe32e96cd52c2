/*
 * A contract that returns the install tasks of the known plugins and launches a named activity
 * inside a named plugin with the given intent.
 */
package com.galvivo.plugin.provider;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import app.plugin.Plugin;
import replugin.PluginInstallTask;

/**
 * The plugin loader's plugin (the loader is not in this tree): the installed plugins and a launch
 * of one plugin's activity.
 */
public interface IRepluginProvider extends Plugin {
    List<PluginInstallTask> getPluginList();

    void safeStartActivity(Context context, String pluginName, String activityName, Intent intent);
}
