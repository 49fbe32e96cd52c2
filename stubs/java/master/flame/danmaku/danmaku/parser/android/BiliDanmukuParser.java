/*
 * Stand-in for DanmakuFlameMaster's file parser (BiliDanmukuParser). The app gives its view no
 * file (every item arrives live through addDanmaku), so it reads no file format: no items.
 */
package master.flame.danmaku.danmaku.parser.android;

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.model.android.Danmakus;

public class BiliDanmukuParser extends BaseDanmakuParser {
    @Override
    protected Danmakus parse() {
        return new Danmakus();
    }
}
