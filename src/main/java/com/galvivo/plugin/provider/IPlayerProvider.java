package com.galvivo.plugin.provider;

import android.content.Context;

import app.plugin.Plugin;

/**
 * The player module: opens the full-screen player and hands the Tencent player its licence.
 */
public interface IPlayerProvider extends Plugin {

    void startActivity(Context context, String url);

    String getLicenceUrl();

    String getLicenceKey();
}
