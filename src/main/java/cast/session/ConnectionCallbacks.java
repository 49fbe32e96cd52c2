/*
 * Relays status callbacks to the owning CastSession2's device client, fetched fresh through static
 * accessors on each call. Each override does nothing when that client is null, and logs rather
 * than rethrows a RemoteException.
 */
package cast.session;

import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;

import cast.CastStatusCallback;

final class ConnectionCallbacks extends CastStatusCallback {
    final CastSession2 owner;

    @Override
    public final void onCancelled() {
        // On cancel, the remote media client is first told notifyConnected if present, then the
        // device client receives onConnected with null.
        if(CastSession2.deviceClientOf(owner) != null) {
            try {
                if (CastSession2.remoteMediaClientOf(owner) != null)
                    CastSession2.remoteMediaClientOf(owner).notifyConnected();
                CastSession2.deviceClientOf(owner).onConnected(null);
            } catch (RemoteException e) {
                CastSession2.getLogger().error(e, "Unable to call %s on %s.", "onConnected", StateSuspendTask.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onError(int status) {
        // The int status is wrapped in a ConnectionResult for onConnectionFailed.
        if(CastSession2.deviceClientOf(owner) != null) {
            try {
                CastSession2.deviceClientOf(owner).onConnectionFailed(new ConnectionResult(status));
            } catch (RemoteException e) {
                CastSession2.getLogger().error(e, "Unable to call %s on %s.", "onConnectionFailed", StateSuspendTask.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onStatus(int status) {
        if(CastSession2.deviceClientOf(owner) != null) {
            try {
                // The status is passed unchanged to onConnectionSuspended.
                CastSession2.deviceClientOf(owner).onConnectionSuspended(status);
            } catch (RemoteException e) {
                CastSession2.getLogger().error(e, "Unable to call %s on %s.", "onConnectionSuspended", StateSuspendTask.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onProgress(int status) {
        if(CastSession2.deviceClientOf(owner) != null) {
            try {
                // As in onError, the status is wrapped in a ConnectionResult and reported through
                // onConnectionFailed, though the log text names onDisconnected.
                CastSession2.deviceClientOf(owner).onConnectionFailed(new ConnectionResult(status));
            } catch (RemoteException e) {
                CastSession2.getLogger().error(e, "Unable to call %s on %s.", "onDisconnected", StateSuspendTask.class.getSimpleName());
            }
        }
    }

    ConnectionCallbacks(CastSession2 owner, ConnectionRequest connectionRequest) {
        this.owner = owner;
    }
}
