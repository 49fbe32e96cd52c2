package com.galvivo.player;

import android.view.View;

/**
 * Receives events from a PlayerController. Most handlers return a boolean, while
 * getCurrentPlayPosition and getCurrentPlayDuration supply values instead.
 */
public interface ControllerEventListener {

    boolean onTouchStart(View view);

    boolean onTouchSlide(View view, boolean slideLeft);

    boolean onTouchEnd(View view);

    boolean onClickBack(View view);

    boolean onClickPlay(View view);

    boolean onClickFullScreen(View view);

    boolean onDoubleTap(View view);

    boolean onSingleTap(View view);

    boolean onLongPress(View view, boolean end);

    boolean onFling(View view);

    boolean onGestureScroll(View view, int part, float progress);

    void onSeekStart();

    void onProgressChanged(int progress);

    int getCurrentPlayPosition();

    int getCurrentPlayDuration();

    void onVisibilityChanged(View view, boolean visibility);

    void onSpeedChanged(float speed);
}
