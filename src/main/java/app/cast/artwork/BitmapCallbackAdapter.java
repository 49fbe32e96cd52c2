package app.cast.artwork;

import android.graphics.Bitmap;

final class BitmapCallbackAdapter implements ImageLoadListener {
        final AdLoadCallback callback;
        final ImageSource pending;

        BitmapCallbackAdapter(AdLoadCallback callback, ImageSource pending) {
            this.callback = callback;
            this.pending = pending;
        }


        @Override
        public final void onBitmapLoaded(Bitmap b) {
            pending.bitmap = b;
            AdLoadCallback.deliverImage(this.callback, pending);
            AdLoadCallback.finishLoad(this.callback);
        }
    }
