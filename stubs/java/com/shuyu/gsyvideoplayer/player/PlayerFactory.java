// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the choice of player back end. This
// stand-in has one engine (GSYVideoManager), so the choice is only kept.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> playManager;

    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }
}
