/*
 * What the float window calls: the player's adapter, resuming playback and showing or hiding the
 * cast panel.
 */
package com.galvivo.player;

/**
 * What the float window needs of the player it shows.
 */
public interface FloatPlayEvent {

    PlayerAdapter getPlayerAdapter();

    void resume();

    void setDlnaVisibility(boolean visible);
}
