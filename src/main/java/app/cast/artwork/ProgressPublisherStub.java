package app.cast.artwork;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.o0000O0_2;

public abstract class ProgressPublisherStub extends com.google.android.gms.internal.cast.o00oO0o_2 implements ProgressPublisher {

    public ProgressPublisherStub() {
        super("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTaskProgressPublisher");
    }

    @Override
    protected final boolean OooOOOo(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i == 1) {
            long readLong = parcel.readLong();
            long readLong2 = parcel.readLong();
            o0000O0_2.OooO0O0(parcel);
            onProgress(readLong, readLong2);
        } else if (i != 2) {
            return false;
        } else {
            parcel2.writeNoException();
            parcel2.writeInt(12451000);
            return true;
        }
        parcel2.writeNoException();
        return true;
    }
}
