package com.galvivo.player;

import android.app.Activity;
import android.view.View;

import container.PlayerContainer;

/**
 * Hosts the player view and its container and tracks the current ScreenType.
 */
public interface ScreenHost {

    void setScreenType(ScreenType type);

    ScreenType getScreenType();

    void setSize(int width, int height);

    PlayerContainer getPlayerContainer();

    View getPlayerView();

    Activity getActivity();
}
