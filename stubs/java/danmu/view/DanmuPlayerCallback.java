/*
 * Stand-in for DanmakuFlameMaster's view callback (DrawHandler.Callback) under the app's name.
 */
package danmu.view;

import danmu.engine.DanmuModel;
import danmu.engine.DanmuStateInfo;

public interface DanmuPlayerCallback {
    interface Callback {
        void prepared();

        void drawingFinished();

        /** Each frame, before the clock takes its step. */
        void updateTimer(DanmuStateInfo stateInfo);

        void danmakuShown(DanmuModel danmu);
    }
}
