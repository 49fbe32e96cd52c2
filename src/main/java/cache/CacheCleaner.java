/*
 * Deletes the cache, files, databases and shared_prefs folders of the app data directory on the
 * TaskExecutor, then posts the callback to the main thread.
 */
package cache;

import android.content.Context;

import java.io.File;

import chat.task.MainThreadHandler;
import chat.task.TaskExecutor;
import files.FileUtils;

/**
 * Clears the app's data (cache, files, databases, preferences) off the main thread, then calls
 * back on the main thread.
 */
public class CacheCleaner {
    public static void clear(Context context, Runnable done) {
        TaskExecutor.getInstance().submit(() -> {
            // The parent of the files directory is the app's data directory, which holds all four
            // folders.
            File dataDir = context.getFilesDir().getParentFile();
            for (String name : new String[]{"cache", "files", "databases", "shared_prefs"}) {
                FileUtils.delete(new File(dataDir, name));
            }
            // Runs only after every delete has returned.
            MainThreadHandler.getInstance().post(done);
        });
    }
}
