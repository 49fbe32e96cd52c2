/*
 * Stand-in for DanmakuFlameMaster's item collection (Danmakus) under the app's name: the items a
 * parser gives at the start.
 */
package danmu.source;

import java.util.ArrayList;

import danmu.engine.DanmuModel;

public class DanmuDataSource extends ArrayList<DanmuModel> {
}
