/*
 * Stand-in for DanmakuFlameMaster's DanmakuLoaderFactory under the app's name.
 */
package danmu.factory;

import danmu.loader.DanmuLoader;

public class DanmuLoaderFactory {
    public static String TAG_BILI = "bili";

    public static DanmuLoader create(String type) {
        return new DanmuLoader();
    }
}
