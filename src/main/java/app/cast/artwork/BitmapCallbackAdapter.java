/*
 * Bridges an ImageLoadListener result into AdLoadCallback: the loaded bitmap is stored on the
 * ImageSource, that source is delivered, and then the load is finished.
 */
package app.cast.artwork;

import android.graphics.Bitmap;

final class BitmapCallbackAdapter implements ImageLoadListener {
        final AdLoadCallback callback;
        final ImageSource image;

        BitmapCallbackAdapter(AdLoadCallback callback, ImageSource image) {
            this.callback = callback;
            this.image = image;
        }


        @Override
        public final void onBitmapLoaded(Bitmap bitmap) {
            // Stored before delivery so the ImageSource passed to deliverImage already holds the
            // bitmap, which can be null when ImageFetcher reports a failed fetch.
            image.bitmap = bitmap;
            AdLoadCallback.deliverImage(this.callback, image);
            AdLoadCallback.finishLoad(this.callback);
        }
    }
