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

    void setErrorVisibility(boolean visible, int extra);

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
     * On each tick: the played and buffered shares of the duration, and the duration in ms.
     */
    void showProgress(float progress, float buffer, long total);

    void hideGestureProgress();

    void setSpeedUpVisible(boolean visible, float speed);

    /** The load speed while loading (info 703). */
    void setBandwidth(int bandwidth);
}
