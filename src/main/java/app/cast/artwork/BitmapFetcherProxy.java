/*
 * Client-side BitmapFetcher that sends fetchBitmap over an IBinder, using the same
 * IFetchBitmapTask descriptor that BitmapFetcherStub.asInterface looks up.
 */
package app.cast.artwork;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.cast.OooO00o_2;
import com.google.android.gms.internal.cast.o0000O0_2;

public final class BitmapFetcherProxy extends OooO00o_2 implements BitmapFetcher {
        BitmapFetcherProxy(IBinder iBinder) {
            super(iBinder, "com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
        }

        @Nullable
        @Override
        public final Bitmap fetchBitmap(Uri uri) throws RemoteException {
            Parcel data = OooOOOo();
            o0000O0_2.OooO0OO(data, uri);
            // Request code 1 carries the URI. The Bitmap is read from the reply with
            // Bitmap.CREATOR before the reply parcel is recycled, because a recycled parcel can no
            // longer be read.
            Parcel reply = OooOo0(1, data);
            Bitmap bitmap = (Bitmap) o0000O0_2.OooO00o(reply, Bitmap.CREATOR);
            reply.recycle();
            return bitmap;
        }
    }
