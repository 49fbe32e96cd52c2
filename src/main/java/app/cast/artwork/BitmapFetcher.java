/*
 * Binder interface with one call, which returns the bitmap for a URI or null and may throw
 * RemoteException.
 */
package app.cast.artwork;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

public interface BitmapFetcher extends IInterface {
    @Nullable
    Bitmap fetchBitmap(Uri uri) throws RemoteException;
}
