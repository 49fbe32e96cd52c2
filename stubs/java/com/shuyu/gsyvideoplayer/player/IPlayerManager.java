// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the type of a player back end.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
