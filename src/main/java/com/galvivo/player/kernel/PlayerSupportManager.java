/*
 * Eager singleton that probes for classes by name. Nothing is cached, so every call repeats the
 * Class.forName lookup.
 */
package com.galvivo.player.kernel;

/**
 * Which GSY player back ends this build holds: each is on when its manager class is present.
 */
public class PlayerSupportManager {
    private static final PlayerSupportManager instance = new PlayerSupportManager();

    public static PlayerSupportManager getInstance() {
        return instance;
    }

    public boolean isAliPlayerEnable() {
        return isPresent("com.shuyu.aliplay.AliPlayerManager");
    }

    public boolean isIJKPlayerEnable() {
        return isPresent("com.shuyu.gsyvideoplayer.player.IjkPlayerManager");
    }

    public boolean isSYSPlayerEnable() {
        return isPresent("com.shuyu.gsyvideoplayer.player.SystemPlayerManager");
    }

    public boolean isEXOPlayerEnable() {
        return isPresent("tv.danmaku.ijk.media.exo2.Exo2PlayerManager");
    }

    private static boolean isPresent(String className) {
        try {
            // Class.forName also initialises the class when it is found.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            // Only ClassNotFoundException counts as absent; other throwables are not caught here.
            return false;
        }
    }
}
