/*
 * A single plugin entry point that launches the cast screen from a context, with an address, a
 * title and a start offset.
 */
package com.galvivo.plugin.provider;

import android.content.Context;

import app.plugin.Plugin;

/**
 * The cast module: opens the device list to cast a video, starting at a position in ms.
 */
public interface ICastProvider extends Plugin {

    void startActivity(Context context, String url, String title, int position);
}
