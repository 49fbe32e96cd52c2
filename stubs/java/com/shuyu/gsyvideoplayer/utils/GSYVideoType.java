// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the process-wide render and show types.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static int renderType;
    private static int showType;

    public static void setRenderType(int type) {
        renderType = type;
    }

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
