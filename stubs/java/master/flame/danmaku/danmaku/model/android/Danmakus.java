/*
 * Stand-in for DanmakuFlameMaster's item collection (Danmakus): the items a parser gives at the
 * start.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class Danmakus extends ArrayList<BaseDanmaku> {
}
