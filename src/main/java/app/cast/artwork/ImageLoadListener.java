/*
 * Callback that receives the bitmap from a finished load; ImageFetcher may pass null here.
 */
package app.cast.artwork;

import android.graphics.Bitmap;

public interface ImageLoadListener {
    void onBitmapLoaded(Bitmap bitmap);
}
