/*
 * Serves the connection-controller requests of one CastSession2. Clear-session is handed to a
 * static CastSession2 method. Stop, launch and join do nothing unless the session's remote client
 * exists and reports isActive(); when it does, a builder from OooOO0O_2 wraps the operation
 * together with its own number, and the client, cast to CastClient, submits it. Launch and join
 * attach completion listeners that report back to the same session.
 */
package cast.session;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.common.api.internal.OooOO0O_2;

import api.ClientCall;

import cast.CastClient;
import cast.LaunchDispatcher;

import client.CastServiceClient;

import app.tasks.TaskCompletionSource;

final class ConnectionControllerAdapter extends CastConnectionControllerStub {
    /**
     * The session this adapter acts on; LaunchCallback reads it back through this field.
     */
    final CastSession2 castSession;

    ConnectionControllerAdapter(CastSession2 castSession2, EmptyHolder emptyHolder) {
        this.castSession = castSession2;
    }

    @Override // session.ConnectionController
    public final void clearSession(int reason) {
        CastSession2.clearSession(this.castSession, reason);
    }

    @Override // session.ConnectionController
    public final void stopSession(String sessionId) {
        CastSession2 castSession2 = this.castSession;
        // The null check comes first, so a session with no remote client returns quietly instead
        // of throwing on isActive().
        if (CastSession2.remoteClientOf(castSession2) == null || !CastSession2.remoteClientOf(castSession2).isActive()) {
            return;
        }
        OooOO0O_2.OooO00o_2 builder = OooOO0O_2.OooO00o();
        CastClient castClient = (CastClient) CastSession2.remoteClientOf(this.castSession);
        // The lambda defers performStopSession until the client supplies a CastServiceClient and a
        // TaskCompletionSource. The number 8409 tags this operation, and no completion listener is
        // attached here.
        castClient.submit(builder.OooO0O0((ClientCall<CastServiceClient, TaskCompletionSource>) (serviceClient, source) -> castClient.performStopSession(sessionId,
                serviceClient, source)).OooO0o0(8409).OooO00o());
    }

    @Override // session.ConnectionController
    public final void launchApplication(String applicationId, LaunchOptions launchOptions) {
        CastSession2 castSession2 = this.castSession;
        if (CastSession2.remoteClientOf(castSession2) == null || !CastSession2.remoteClientOf(castSession2).isActive()) {
            return;
        }
        OooOO0O_2.OooO00o_2 builder = OooOO0O_2.OooO00o();
        CastClient castClient = (CastClient) CastSession2.remoteClientOf(this.castSession);
        // Unlike stop, the submitted task gets a LaunchCallback, which forwards its result to the
        // session.
        castClient.submit(builder.OooO0O0((ClientCall<CastServiceClient, TaskCompletionSource>) (serviceClient, source) -> castClient.performLaunchApplication(applicationId,
                launchOptions, serviceClient, source)).OooO0o0(8406).OooO00o()).addOnCompleteListener(new LaunchCallback(this));
    }

    @Override // session.ConnectionController
    public final void joinApplication(String applicationId, String sessionId) {
        CastSession2 castSession2 = this.castSession;
        if (CastSession2.remoteClientOf(castSession2) == null || !CastSession2.remoteClientOf(castSession2).isActive()) {
            return;
        }
        OooOO0O_2.OooO00o_2 builder = OooOO0O_2.OooO00o();
        CastClient castClient = (CastClient) CastSession2.remoteClientOf(this.castSession);
        // Join passes a LaunchDispatcher built from the client and both ids instead of a lambda,
        // uses 8407, and sends its result to JoinApplicationCallback.
        castClient.submit(builder.OooO0O0(new LaunchDispatcher(castClient, applicationId, sessionId, null)).OooO0o0(8407).OooO00o())
                .addOnCompleteListener(new JoinApplicationCallback(this));
    }
}
