/*
 * Holds a GoogleApiClient, an optional VirtualDisplay and a listener built around this instance.
 * The static helper releases the display and clears the field.
 */
package com.google.android.gms.internal.cast;

import android.hardware.display.VirtualDisplay;

import androidx.annotation.Nullable;

import cast.DeprecatedCallback;

import com.google.android.gms.common.api.GoogleApiClient;

import logging.Logger;

@Deprecated
public final class CastRemoteDisplayApiImpl implements DeprecatedCallback {

    private static final Logger logger = new Logger("CastRemoteDisplayApiImpl");
    private final GoogleApiClient apiClient;
    @Nullable
    private VirtualDisplay virtualDisplay;
    
                       
    /**
     * This listener is built with this instance during field setup, before the constructor body
     * assigns apiClient.
     */
    private final RemoteDisplayListener callback = new RemoteDisplayCallback(this);


    public CastRemoteDisplayApiImpl(GoogleApiClient apiClient) {
        this.apiClient = apiClient;
    }

    static void releaseVirtualDisplay(CastRemoteDisplayApiImpl apiImpl) {
        if(apiImpl.virtualDisplay != null) {
            // getDisplay can return null, so the display id is logged only when a display is
            // present.
            if(apiImpl.virtualDisplay.getDisplay() != null) {
                logger.debug("releasing virtual display: " + apiImpl.virtualDisplay.getDisplay().getDisplayId());
            }

            apiImpl.virtualDisplay.release();
        }

        // The field is cleared even when it was already null, so later calls find no display to
        // release.
        apiImpl.virtualDisplay = null;
    }

    static Logger getLogger() {
        return logger;
    }
}
