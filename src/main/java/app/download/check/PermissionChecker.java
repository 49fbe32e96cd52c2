/*
 * Waits timeoutAfterDownload ms after a completed download, then reports through the callback
 * whether an obstacle was found. Events that can be switched from the background, or that
 * TaskChecker declines to check, go straight to false; otherwise TaskChecker's result is passed on
 * unchanged.
 */
package app.download.check;

import androidx.annotation.NonNull;

import app.download.manager.TaskExecutor;

import model.DownloadCompletedEvent;

/**
 * 延时检查，并通过回调返回结果
 */
public class PermissionChecker {

   public void checkAndNotify(@NonNull final DownloadCompletedEvent event,
                                     @NonNull final ResultCallback callback,
                                     final int timeoutAfterDownload) {
        // The gates run in order, so TaskChecker never runs once ForegroundSwitchChecker allows
        // the switch.
        TaskExecutor.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 是否将应用从后台拉起
                if (ForegroundSwitchChecker.canSwitchFromBackground(event)) {
                    callback.onResult(false);
                    return;
                }
                if (!TaskChecker.canCheck(event)) {
                    callback.onResult(false);
                    return;
                }

                TaskChecker.check(event, new CheckResultListener() {
                    @Override
                    public void onResult(boolean hasObstacle) {
                        callback.onResult(hasObstacle);
                    }
                });
            }
        }, timeoutAfterDownload);
    }

}
