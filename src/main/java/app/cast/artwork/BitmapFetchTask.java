/*
 * Fetches one bitmap off the main thread. doInBackground asks a BitmapFetcher for the bitmap at a
 * single URI, and onPostExecute hands the result, possibly null, back to the owning ImageFetcher.
 * The fetcher is built once in the constructor, together with a ProgressForwarder that feeds this
 * task's publishProgress.
 */
package app.cast.artwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import client.Logger;

public final class BitmapFetchTask extends AsyncTask<Uri, Long, Bitmap> {
    private static final Logger LOG = new Logger("FetchBitmapTask");
    @Nullable
    private final BitmapFetcher fetcher;
    private final ImageFetcher callback;

    public BitmapFetchTask(Context context, int maxWidthPx, int maxHeightPx, boolean flag, long maxBytes, int count, int timeoutMs, int limit, ImageFetcher callback) {
        this.callback = callback;
        // The fetch settings are fixed here; only the size hints are passed through.
        this.fetcher = com.google.android.gms.internal.cast.OooOO0_2.OooO0o0(context.getApplicationContext(), this, new ProgressForwarder(this), maxWidthPx, maxHeightPx, false, 2097152L, 5, 333, 10000);
    }

    @Nullable
    @Override
    protected final Bitmap doInBackground(Uri... uris) {
        // The result is null for anything other than exactly one non-null URI, when no fetcher was
        // built, or when the remote call fails; a failure is logged and not rethrown.
        if (uris.length == 1) {
            Uri uri = uris[0];
            if (uri != null) {
                Bitmap bitmap = null;
                if (fetcher != null) {
                    try {
                        bitmap = fetcher.fetchBitmap(uri);
                    } catch (RemoteException e) {
                        LOG.error(e, "Unable to call %s on %s.", "doFetch", BitmapFetcher.class.getSimpleName());
                    }
                }
                return bitmap;
            }
        }
        return null;
    }

    /**
     * AsyncTask runs this on the main thread and only for a task that was not cancelled, so a task
     * cancelled by ImageFetcher.reset never reports a stale result.
     */
    @Override
    protected final void onPostExecute(Bitmap result) {
        if (callback != null) {
            callback.onBitmapReady(result);
        }
    }
}
