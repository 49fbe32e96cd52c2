/*
 * Chain step for a download event. It may first route the event through TTDelegateActivity, then
 * launches a task when the event counts as both first and install. checkAndOpen resolves the event
 * and picks the branch, and proceedIfAllowed decides about the launch. process adapts the chain's
 * ChainCallback to a Listener, so the chain continues once onDone fires.
 */
package interceptor;

import androidx.annotation.NonNull;

import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.socialbase.downloader.h.b;

import resolver.DownloadModelResolver;

import app.download.check.ForegroundSwitchChecker;
import app.download.check.TaskChecker;
import app.download.check.TaskLauncher;

import app.listener.Listener;

import model.DownloadCompletedEvent;

import chain.ChainCallback;
import chain.ChainHandler;

public class ActivityDelegateHandler implements ChainHandler {

    /**
     * Resolves the event a second time instead of reusing checkAndOpen's result. It launches only
     * when isFirst and isInstall are both true and otherwise finishes at once.
     */
    private void proceedIfAllowed(b event, @NonNull Listener listener) {
        DownloadCompletedEvent completedEvent = DownloadModelResolver.getInstance().resolve(event);

        boolean isFirst = TaskChecker.isFirst(completedEvent);
        boolean isInstall = TaskChecker.isInstall(completedEvent);

        if (isFirst && isInstall) {
            TaskLauncher.launch(completedEvent, new Listener() {
                @Override
                public void onDone() {
                    listener.onDone();
                }
            });
        } else {
            listener.onDone();
        }
    }

    @Override
    public void process(b event, ChainCallback callback) {
        checkAndOpen(event, new Listener() {
            @Override
            public void onDone() {
                callback.onComplete();
            }
        });
    }

    /**
     * The null-resolution branch and the not-switchable branch both go straight to
     * proceedIfAllowed. Only the delegate branch waits on OooOOoo calling its listener before
     * deciding.
     */
    public void checkAndOpen(b event, @NonNull Listener listener) {
        DownloadCompletedEvent completedEvent = DownloadModelResolver.getInstance().resolve(event);
        if (completedEvent != null) {
            boolean canSwitchFromBackground = ForegroundSwitchChecker.canSwitchFromBackground(completedEvent);
            if (canSwitchFromBackground) {
                // 先经由 TTDelegateActivity 处理，完成后再继续
                TTDelegateActivity.OooOOoo(completedEvent, new Listener() {
                    @Override
                    public void onDone() {
                        proceedIfAllowed(event, listener);
                    }
                });
            } else {
                proceedIfAllowed(event, listener);
            }
        } else {
            proceedIfAllowed(event, listener);
        }
    }
}
