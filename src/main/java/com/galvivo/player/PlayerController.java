package com.galvivo.player;

/**
 * Player UI layer. User actions go back through the ControllerEventListener passed to
 * setOnControllerEventListener, not through return values of these methods.
 */
public interface PlayerController {

    int getControllerType();

    void setOnControllerEventListener(ControllerEventListener listener);

    void setControllerVisibility(boolean visible);

    void setLoadingVisibility(boolean visible);

    /**
     * 播放/暂停
     */
    void setPlayStatus(boolean isPlay);

    void onResume();

    void onPause();

    void onDestroy();

    /**
     * 设置封面
     */
    void setPlayerCoverVisibility(boolean visible);

    void seekTo(long position);

    void setFullScreenState(boolean fullScreen, int duration);

    void toggleFullScreen();

    void setFreeTime(long seconds);

    void setOrientation(int orientation);

    int getOrientation();

    void setVideoName(String name);

    void setCastEnable(boolean enable);

    void setFloatEnable(boolean enable);

    void setMuteEnable(boolean enable);

    void setCastVisibility(boolean visible);

    /**
     * Paired with hideGestureProgress, which removes what this call shows.
     */
    void showGestureProgress(float delta, float progress, long total);

    void hideGestureProgress();

    void setAdjustVisible(boolean visible, float progress);

    /** The load speed while loading (info 703). */
    void setBandwidth(int bandwidth);
}
