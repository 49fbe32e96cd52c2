/*
 * Stand-in for DanmakuFlameMaster's file parser under the app's name. The app gives its view no
 * file (every item arrives live through addDanmaku), so it reads no file format: no items.
 */
package danmu.parser;

import danmu.base.DanmuParser;
import danmu.source.DanmuDataSource;

public class DanmuDataParser extends DanmuParser {
    @Override
    protected DanmuDataSource parse() {
        return new DanmuDataSource();
    }
}
