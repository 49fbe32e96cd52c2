/*
 * An abstract callback with an empty default method, so subclasses override only what they need.
 */
package image;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public abstract class BitmapCallback {
    /** On the main thread; null when the image could not be loaded. */
    public void onBitmapLoaded(@Nullable Bitmap bitmap) {
    }
}
