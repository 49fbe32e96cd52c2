/*
 * Pairs an image URI, which is null when no WebImage is given, with a bitmap that
 * BitmapCallbackAdapter fills in after loading.
 */
package app.cast.artwork;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.common.images.WebImage;

final class ImageSource {
    @Nullable
    public final Uri uri;

    @Nullable
    public Bitmap bitmap;

    public ImageSource(@Nullable WebImage webImage) {
        this.uri = webImage == null ? null : webImage.getUrl();
    }
}
