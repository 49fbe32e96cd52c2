/*
 * Gives a player access to the screen type, progress updates, container, player view and hosting
 * Activity.
 */
package com.galvivo.player;

import android.app.Activity;
import android.view.View;

import container.PlayerContainer;

public interface ScreenHost {

    void setScreenType(ScreenType type);

    ScreenType getScreenType();

    void setProgress(int position, int duration);

    PlayerContainer getPlayerContainer();

    View getPlayerView();

    Activity getActivity();
}
