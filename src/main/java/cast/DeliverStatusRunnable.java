/*
 * Wraps one application status update so it can be posted and run later. When run, it passes the
 * holder's cast and the status to CastClient.handleApplicationStatusUpdate.
 */
package cast;

import com.google.android.gms.cast.internal.zza;

public final class DeliverStatusRunnable implements Runnable {

    public final ChannelCallbacks holder;
    public final zza status;

    public DeliverStatusRunnable(ChannelCallbacks holder, zza status) {
        this.holder=holder;
        this.status=status;
    }

    @Override
    public void run() {
        CastClient.handleApplicationStatusUpdate(holder.cast, status);
    }
}
