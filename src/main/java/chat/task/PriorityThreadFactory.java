/*
 * Creates named threads that set their own Android process priority before running the task. Every
 * Throwable from the task is caught and printed, and in debug builds it is also passed to the
 * default uncaught-exception handler.
 */
package chat.task;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

import logging.Logger;

/**
 * 定义线程优先级
 */
public class PriorityThreadFactory implements ThreadFactory {

    private final int priority;
    private final String name;

    public PriorityThreadFactory(int priority, String name) {
        this.priority = priority;
        // Null or empty names fall back to "kgThread". Every thread from one factory shares that
        // single name.
        this.name = TextUtils.isEmpty(name)?"kgThread":name;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        // A PriorityRunnable supplies its own value. Any other Runnable gets the factory's
        // priority.
        int priority = r instanceof PriorityRunnable ? ((PriorityRunnable)r).getPriority() : this.priority;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses Android's nice-style scale, where larger numbers mean lower priority. A
                    // value of 10 is the background level.
                    android.os.Process.setThreadPriority(priority);
                    r.run();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    // Outside debug the Throwable is only printed, so the thread ends normally
                    // instead of crashing the app.
                    if (Logger.isDebug()) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                    }

                }
            }
        };
        return new Thread(runnable, name);
    }
}
