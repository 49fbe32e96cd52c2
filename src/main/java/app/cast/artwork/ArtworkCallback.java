/*
 * Fits each loaded artwork bitmap into a frame whose height is 9/16 of its width and centers the
 * original vertically in it. The result is passed to ArtworkLoader.updateArtwork with a final
 * argument of 0; when loading yields a null bitmap, null is passed instead.
 */
package app.cast.artwork;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.Nullable;

final class ArtworkCallback implements ImageLoadListener {
    final ArtworkLoader loader;

    @Override
    public final void onBitmapLoaded(@Nullable Bitmap bitmap) {
        Bitmap result = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            float frameWidth = width;
            int height = bitmap.getHeight();
            // Letterbox the artwork vertically into a 16:9 frame of the same width.
            int targetHeight = (int) (9.0f * frameWidth / 16.0f + 0.5f);
            // Offset that splits the spare height evenly. For example, width 1600 and height 600
            // give targetHeight 900 and top 150, so the image covers rows 150 to 750. A bitmap
            // taller than the frame gives a negative top, and its top and bottom fall outside the
            // canvas.
            float top = (targetHeight - height) / 2.0f;
            RectF rectF = new RectF(0.0f, top, frameWidth, height + top);
            Bitmap.Config config = bitmap.getConfig();
            // getConfig can return null, so createBitmap gets ARGB_8888 in that case.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            Bitmap padded = Bitmap.createBitmap(width, targetHeight, config);
            new Canvas(padded).drawBitmap(bitmap, null, rectF, null);
            result = padded;
        }
        ArtworkLoader.updateArtwork(this.loader, result, 0);
    }

    ArtworkCallback(ArtworkLoader artworkLoader) {
        this.loader = artworkLoader;
    }
}
