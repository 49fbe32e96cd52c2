/*
 * Exposes the cast screen through ICastProvider: startActivity forwards its arguments unchanged to
 * CastActivity.start, and init needs no setup.
 */
package com.galvivo.cast;

import android.content.Context;

import com.galvivo.plugin.provider.ICastProvider;

/**
 * The cast module's plugin: opens the device list to cast a video.
 */
public class CastProvider implements ICastProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void startActivity(Context context, String url, String title, int position) {
        CastActivity.start(context, url, title, position);
    }
}
