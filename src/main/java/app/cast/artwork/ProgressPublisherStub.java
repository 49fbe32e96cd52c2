/*
 * Binder-side dispatcher for the progress-publisher descriptor. Each incoming transaction is
 * either routed to onProgress, answered with a fixed int, or rejected.
 */
package app.cast.artwork;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.o0000O0_2;

public abstract class ProgressPublisherStub extends com.google.android.gms.internal.cast.o00oO0o_2 implements ProgressPublisher {

    public ProgressPublisherStub() {
        super("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTaskProgressPublisher");
    }

    @Override
    protected final boolean OooOOOo(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 reads current and then total, the order in which the sender must write them, and
        // calls onProgress. Code 2 replies with the number 12451000. Any other code returns false,
        // meaning unhandled.
        if (code == 1) {
            long current = data.readLong();
            long total = data.readLong();
            o0000O0_2.OooO0O0(data);
            onProgress(current, total);
        } else if (code != 2) {
            return false;
        } else {
            reply.writeNoException();
            reply.writeInt(12451000);
            return true;
        }
        reply.writeNoException();
        return true;
    }
}
