/*
 * Stand-in for DanmakuFlameMaster's DanmakuLoaderFactory.
 */
package master.flame.danmaku.danmaku.loader.android;

import master.flame.danmaku.danmaku.loader.ILoader;

public class DanmakuLoaderFactory {
    public static String TAG_BILI = "bili";

    public static ILoader create(String type) {
        // The type is ignored and a new loader is made on each call; the real factory returns its
        // loader for a known tag and null for any other.
        return new ILoader();
    }
}
