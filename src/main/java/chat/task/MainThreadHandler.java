/*
 * Wraps the main Looper in one shared Handler. With it, callers can check whether they are on the
 * main thread and either run a Runnable at once or queue it there. The boolean result tells
 * whether the work ran synchronously.
 */
package chat.task;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class MainThreadHandler extends Handler {
    private static MainThreadHandler instance;

    private MainThreadHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * Lazy creation with a second null check inside the class lock. Two threads that race past the
     * first check still build only one handler.
     */
    public static MainThreadHandler getInstance() {
        if (instance == null) {
            synchronized (MainThreadHandler.class) {
                if (instance == null) {
                    instance = new MainThreadHandler();
                }
            }
        }
        return instance;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 当前是主线程的话就立即执行，否则放入队列中执行
     */
    public final boolean runOrPost(@NonNull Runnable runnable) {
        // Guards against callers that ignore the @NonNull hint. A null Runnable is dropped, and
        // the method reports false.
        if (runnable == null) {
            return false;
        }
        if (isMainThread()) {
            runnable.run();
            return true;
        } else {
            // Queued work runs later on the main thread, so false means it has not run yet when
            // this returns.
            this.post(runnable);
            return false;
        }
    }

    /**
     * 延迟执行
     */
    public final boolean runOrPostDelayed(@NonNull Runnable runnable, long delayMills) {
        if (runnable == null) {
            return false;
        }
        // The work is posted in both branches and never runs inline. The return value only reports
        // whether the caller was on the main thread.
        if (isMainThread()) {
            this.postDelayed(runnable, delayMills);
            return true;
        }
        this.postDelayed(runnable, delayMills);
        return false;
    }
}
