/*
 * Receives device-controller events for one CastClient and routes each of them to that client.
 * Join, stop and leave results, send-message success or failure, and request failures call
 * CastClient's static helpers directly on the calling thread. State, status, disconnect and
 * text-message events are wrapped in Runnable tasks and posted to the client's Handler, so they
 * run on that Handler's thread. Binary messages and the older status callback are only logged.
 */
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
    /**
     * The single client every callback and posted task acts on.
     */
    final CastClient cast;

    ChannelCallbacks(CastClient castClient) {
        this.cast = castClient;
    }

    @Override
    public final void onApplicationJoinResult(int statusCode) {
        CastClient.handleStopResult(this.cast, statusCode);
    }

    @Override
    public final void onApplicationStopResult(int statusCode) {
        // The pending result is handled first; StatusDispatchRunnable is then posted only when the
        // client has a CastListener, so no task is queued for a client without one.
        CastClient.handleStopResult(this.cast, statusCode);
        CastClient castClient = this.cast;
        if (CastClient.getCastListener(castClient) != null) {
            CastClient.getHandler(castClient).post(new StatusDispatchRunnable(this, statusCode));
        }
    }

    @Override
    public final void onApplicationLeaveResult(int statusCode) {
        CastClient.handleStopResult(this.cast, statusCode);
    }

    @Override
    public final void onApplicationDisconnected(int statusCode) {
        // Posted instead of run inline, so NotifyListenersTask clears application state and
        // notifies listeners on the Handler's thread.
        CastClient.getHandler(this.cast).post(new NotifyListenersTask(this, statusCode));
    }

    @Override
    public final void onSendMessageFailure(String namespace, long requestId, int statusCode) {
        CastClient.handleSendMessageResult(this.cast, requestId, statusCode);
    }

    @Override
    public final void onRequestFailure(int statusCode) {
        CastClient.failPendingResult(this.cast, statusCode);
    }

    @Override
    public final void onStateChange(int state) {
        CastClient.getHandler(this.cast).post(new StateChangeTask(this, state));
    }

    @Override
    public final void onStateSuspend(int state) {
        CastClient.getHandler(this.cast).post(new StateSuspendTask(this, state));
    }

    @Override
    public final void onDeviceStatusChanged(zzab deviceStatus) {
        CastClient.getHandler(this.cast).post(new DeliverMessageTask(this, deviceStatus));
    }

    @Override
    public final void onBinaryMessageReceived(String namespace, byte[] message) {
        // Binary payloads are dropped; only the namespace and the byte count are logged.
        CastClient.getLogger().debug("IGNORING: Receive (type=binary, ns=%s) <%d bytes>", namespace, message.length);
    }

    @Override
    public final void onStatusReceived(String applicationStatus, double volume, boolean mute) {
        CastClient.getLogger().debug("Deprecated callback: \"onStatusReceived\"");
    }

    @Override
    public final void onTextMessageReceived(String namespace, String message) {
        CastClient.getLogger().debug("Receive (type=text, ns=%s) %s", namespace, message);
        CastClient.getHandler(this.cast).post(new DispatchMessageTask(this, namespace, message));
    }

    @Override
    public final void onApplicationConnected(ApplicationMetadata applicationMetadata, String applicationStatus, String sessionId, boolean wasLaunched) {
        // Metadata and status are stored on the client before the result is delivered, so whoever
        // consumes the session result already sees them; the result carries Status code 0 along
        // with the connection details passed in.
        CastClient.setApplicationMetadata(this.cast, applicationMetadata);
        CastClient.setApplicationStatus(this.cast, applicationStatus);
        CastClient.handleSessionResult(this.cast, new ApplicationConnectionResultImpl(new Status(0), applicationMetadata, applicationStatus, sessionId, wasLaunched));
    }

    @Override
    public final void onApplicationStatusChanged(zza applicationStatus) {
        CastClient.getHandler(this.cast).post(new DeliverStatusRunnable(this, applicationStatus));
    }

    @Override
    public final void onSendMessageSuccess(String namespace, long requestId) {
        // Success goes through the same helper as failure with status code 0, so
        // handleSendMessageResult tells the two apart by the code alone.
        CastClient.handleSendMessageResult(this.cast, requestId, 0);
    }
}
