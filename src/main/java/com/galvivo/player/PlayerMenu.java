/*
 * A PlayerHolder receives the menu's choices; whether the menu shows is set from outside.
 */
package com.galvivo.player;

/**
 * The player's settings menu. Choices go to the listener's onViewEvent: 0 render mode, 1 scale
 * type, 3 speed, 4 decode type.
 */
public interface PlayerMenu {

    void setMenuListener(PlayerHolder listener);

    void setMenuVisibility(boolean visible);
}
