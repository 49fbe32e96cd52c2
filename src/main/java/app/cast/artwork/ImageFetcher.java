/*
 * Loads one image URI at a time into a bitmap and reports it to an optional ImageLoadListener.
 * loadImage starts a BitmapFetchTask for a new URI after reset has cancelled any earlier task.
 * When the task completes it calls onBitmapReady, which caches the bitmap, marks it loaded and
 * notifies the listener. release clears both the load state and the listener.
 */
package app.cast.artwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.media.ImageHints;

import common.Preconditions;

public final class ImageFetcher {
    private final Context context;
    private final ImageHints hints;
    /**
     * True once onBitmapReady has run for the current uri; reset clears it, so a new URI reads as
     * not yet loaded.
     */
    private boolean loaded;
    @Nullable
    private Bitmap bitmap;

    private ImageLoadHelper helper;
    @Nullable
    private ImageLoadListener listener;
    @Nullable
    private BitmapFetchTask task;
    @Nullable
    private Uri uri;

    public ImageFetcher(Context context) {
        this(context,new ImageHints(-1,0,0));
    }

    private final void reset() {
        if (this.task != null) {
            // Cancelling with interruption means a superseded task never reaches onBitmapReady
            // with an old result.
            this.task.cancel(true);
            this.task = null;
        }
        this.uri = null;
        this.bitmap = null;
        this.loaded = false;
    }

    public final void release() {
        reset();
        this.listener=null;
    }

    /**
     * Called on the main thread from BitmapFetchTask.onPostExecute. A null bitmap still counts as
     * loaded, so a failed fetch for the same URI is not retried by loadImage.
     */
    public final void onBitmapReady(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
        this.loaded = true;
        ImageLoadListener listener = this.listener;
        if (listener != null) {
            listener.onBitmapLoaded(bitmap);
        }
        this.task = null;
    }

    /**
     * Returns true when nothing is pending: either the URI is null, which only resets, or the
     * current URI is already loaded. Returns false when a fetch has just started for a new URI or
     * the same URI is still in flight; in both cases the listener is called later.
     */
    public final boolean loadImage(@Nullable Uri uri) {
        if (uri == null) {
            reset();
            return true;
        } else if (!uri.equals(this.uri)) {
            reset();
            this.uri = uri;
            // If either of the two hint values is zero, zero is passed for both size arguments.
            if (hints.OooOOoo() == 0 || hints.OooOOo0() == 0) {
                task = new BitmapFetchTask(context, 0, 0, false, 2097152L, 5, 333, 10000,this);
            } else {
                task = new BitmapFetchTask(context, hints.OooOOoo(), hints.OooOOo0(), false, 2097152L, 5, 333, 10000,this);
            }
            ((BitmapFetchTask) Preconditions.checkNotNull(task)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[]{(Uri) Preconditions.checkNotNull(this.uri)});
            return false;
        } else if (this.loaded) {
            return true;
        } else {
            return false;
        }
    }

    public ImageFetcher(Context context, @NonNull ImageHints hints) {
        this.context = context;
        this.hints = hints;
        this.helper = new ImageLoadHelper();
        // reset leaves uri null and loaded false, so the first non-null loadImage always starts a
        // fetch.
        reset();
    }

    public final void setListener(@Nullable ImageLoadListener listener) {
        this.listener = listener;
    }
}
