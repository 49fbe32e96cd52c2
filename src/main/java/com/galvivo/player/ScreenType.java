/*
 * Each value carries a fixed int from getType, 0 to 4 in declaration order.
 * HorizontalPlayerActivity treats only the two FULL_SCREEN values as full screen.
 */
package com.galvivo.player;

/**
 * Where the player shows: small in portrait, full screen, or in a float window.
 */
public enum ScreenType {
    MIN_SCREEN_PORTRAIT(0),
    FULL_SCREEN_LANDSCAPE(1),
    FULL_SCREEN_PORTRAIT(2),
    FLOAT_SCREEN_PORTRAIT(3),
    FLOAT_SCREEN_LANDSCAPE(4);

    private final int type;

    ScreenType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
