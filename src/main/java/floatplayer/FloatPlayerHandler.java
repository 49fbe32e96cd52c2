/*
 * A single-method interface; DefaultFloatHandler implements it and ignores calls while a player is
 * already floating.
 */
package floatplayer;

import container.PlayerContainer;

/**
 * Moves a player into a float window.
 */
public interface FloatPlayerHandler {

    void showFloatPlayer(PlayerContainer container);
}
