/*
 * Stand-in for DanmakuFlameMaster's view callback (DrawHandler.Callback) under the app's name.
 */
package danmu.view;

import danmu.engine.DanmuModel;
import danmu.engine.DanmuStateInfo;

public interface DanmuPlayerCallback {
    interface Listener {
        void onPrepared();

        void onEnd();

        /** Each frame, before the clock takes its step. */
        void onUpdate(DanmuStateInfo stateInfo);

        void onDanmuAdded(DanmuModel danmu);
    }
}
