/*
 * A Runnable that ChannelCallbacks posts when the device status changes; when it runs on the
 * Handler, it hands the stored zzab to CastClient.handleDeviceStatusUpdate for the channel's
 * client.
 */
package cast;

import com.google.android.gms.cast.internal.zzab;

public final class DeliverMessageTask implements Runnable {
    public final ChannelCallbacks channel;
    public final zzab message;

    @Override
    public final void run() {
        CastClient.handleDeviceStatusUpdate(this.channel.cast, this.message);
    }

    public DeliverMessageTask(ChannelCallbacks channel, zzab message) {
        this.channel = channel;
        this.message = message;
    }
}
