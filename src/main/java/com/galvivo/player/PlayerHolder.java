/*
 * Exposes the core video player and receives view events with extra data.
 */
package com.galvivo.player;

import android.view.View;

public interface PlayerHolder {

    CoreVideoPlayer getCorePlayer();
    void onViewEvent(View view, int eventType, Object extras);
}
