/*
 * Callbacks a player controller fires for its buttons, long presses, seek gestures and speed-up
 * presses, plus queries that read the current play position and duration back from the listener.
 */
package com.galvivo.player;

import android.view.View;

public interface ControllerEventListener {

    boolean onPlayClicked(View view);

    boolean onMuteClicked(View view, boolean mute);

    boolean onPauseClicked(View view);

    boolean onFloatClicked(View view);

    boolean onFullScreenClicked(View view);

    boolean onTogglePlay(View view);

    boolean onCastClicked(View view);

    boolean onMenuClicked(View view);

    boolean onLongPress(View view, boolean end);

    boolean onBackClicked(View view);

    boolean onSeekProgress(View view, int eventType, float progress);

    void onSeekStart();

    void onProgressChanged(int progress);

    int getCurrentPlayPosition();

    int getCurrentPlayDuration();

    void onSpeedUpPressed(View view, boolean pressed);

    void onPlayProgress(float progress);
}
