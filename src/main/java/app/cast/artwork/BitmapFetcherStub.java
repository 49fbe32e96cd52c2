/*
 * Base for local BitmapFetcher implementations, and supplies asInterface to turn an IBinder into a
 * BitmapFetcher.
 */
package app.cast.artwork;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.Nullable;

public abstract class BitmapFetcherStub extends com.google.android.gms.internal.cast.o00oO0o_2 implements BitmapFetcher {
    @Nullable
    public static BitmapFetcher asInterface(@Nullable IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A same-process binder returns its own BitmapFetcher directly. Any other binder,
        // including one whose local interface has a different type, is wrapped in a
        // BitmapFetcherProxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
        if (queryLocalInterface instanceof BitmapFetcher) {
            return (BitmapFetcher) queryLocalInterface;
        }
        return new BitmapFetcherProxy(iBinder);
    }

    protected BitmapFetcherStub() {
        super(null);
    }
}
