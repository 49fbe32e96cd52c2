/*
 * Executor that posts each command to a handler on the main looper. Commands run later on the main
 * thread in post order, never inline.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import app.handler.LooperHandler;

final class MainThreadExecutor implements Executor {
    private final Handler handler = new LooperHandler(Looper.getMainLooper());

    public MainThreadExecutor() {
    }

    @Override
    public final void execute(@NonNull Runnable command) {
        handler.post(command);
    }
}
