/*
 * Stand-in for DanmakuFlameMaster's DrawHandler: only its view callback (DrawHandler.Callback).
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {
    public interface Callback {
        void prepared();

        void drawingFinished();

        /** Each frame, before the clock takes its step. */
        void updateTimer(DanmakuTimer stateInfo);

        void danmakuShown(BaseDanmaku danmu);
    }
}
