/*
 * Closes every task the app owns through ActivityManager.getAppTasks; this finishes the screens
 * and removes them from recents, but does not kill the process.
 */
package lifecycle;

import android.app.ActivityManager;
import android.content.Context;

import chat.net.AppContext;

/**
 * Closes the app's screens: finishes each of its tasks.
 */
public class AppExit {
    public static void finish() {
        ActivityManager manager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            task.finishAndRemoveTask();
        }
    }
}
