package cast;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.common.api.Status;

import castinternal.ApplicationConnectionResultImpl;
import castinternal.DeviceControllerListener;

@VisibleForTesting
final class ChannelCallbacks extends DeviceControllerListener {
    final CastClient cast;

    ChannelCallbacks(CastClient castClient) {
        this.cast = castClient;
    }

    @Override
    public final void onApplicationJoinResult(int i) {
        // Join, stop and leave results all go through handleStopResult.
        CastClient.handleStopResult(this.cast, i);
    }

    @Override
    public final void onApplicationStopResult(int i) {
        CastClient.handleStopResult(this.cast, i);
        CastClient castClient = this.cast;
        // The stop code is posted to the listener only when one is set. Otherwise nothing is
        // posted.
        if (CastClient.getCastListener(castClient) != null) {
            CastClient.getHandler(castClient).post(new StatusDispatchRunnable(this, i));
        }
    }

    @Override
    public final void onApplicationLeaveResult(int i) {
        CastClient.handleStopResult(this.cast, i);
    }

    @Override
    public final void onApplicationDisconnected(int i) {
        CastClient.getHandler(this.cast).post(new NotifyListenersTask(this, i));
    }

    @Override
    public final void onSendMessageFailure(String str, long j, int i) {
        CastClient.handleSendMessageResult(this.cast, j, i);
    }

    @Override
    public final void onRequestFailure(int i) {
        CastClient.failPendingResult(this.cast, i);
    }

    @Override
    public final void onStateChange(int i) {
        CastClient.getHandler(this.cast).post(new StateChangeTask(this, i));
    }

    @Override
    public final void onStateSuspend(int i) {
        CastClient.getHandler(this.cast).post(new StateSuspendTask(this, i));
    }

    @Override
    public final void onDeviceStatusChanged(zzab zzabVar) {
        CastClient.getHandler(this.cast).post(new DeliverMessageTask(this, zzabVar));
    }

    @Override
    public final void onBinaryMessageReceived(String str, byte[] bArr) {
        // Binary payloads are only logged by size and never delivered.
        CastClient.getLogger().debug("IGNORING: Receive (type=binary, ns=%s) <%d bytes>", str, Integer.valueOf(bArr.length));
    }

    @Override
    public final void onStatusReceived(String str, double d, boolean z) {
        // Arguments of this deprecated callback are ignored.
        CastClient.getLogger().debug("Deprecated callback: \"onStatusReceived\"");
    }

    @Override
    public final void onTextMessageReceived(String str, String str2) {
        CastClient.getLogger().debug("Receive (type=text, ns=%s) %s", str, str2);
        // Posting keeps text message delivery on the handler thread, in arrival order.
        CastClient.getHandler(this.cast).post(new DispatchMessageTask(this, str, str2));
    }

    @Override
    public final void onApplicationConnected(ApplicationMetadata applicationMetadata, String str, String str2, boolean z) {
        // Metadata and status are stored before the result goes out, so a result handler reading
        // them sees the new values. Status 0 is success.
        CastClient.setApplicationMetadata(this.cast, applicationMetadata);
        CastClient.setApplicationStatus(this.cast, str);
        CastClient.handleSessionResult(this.cast, new ApplicationConnectionResultImpl(new Status(0), applicationMetadata, str, str2, z));
    }

    @Override
    public final void onApplicationStatusChanged(zza zzaVar) {
        CastClient.getHandler(this.cast).post(new DeliverStatusRunnable(this, zzaVar));
    }

    @Override
    public final void onSendMessageSuccess(String str, long j) {
        // Success goes through the same path as failure, with result code 0.
        CastClient.handleSendMessageResult(this.cast, j, 0);
    }
}
