/*
 * Holds one Session and answers SessionProxy calls by passing each argument, including a null
 * Bundle, unchanged to that Session. Only getWrappedSession adds work, by wrapping the Session
 * itself.
 */
package cast.session;

import android.os.Bundle;

import androidx.annotation.Nullable;

import dynamic.ObjectWrapping;
import dynamic.WrappedObject;

/**
 * Exposes a local Session through SessionProxyStub. Each call goes to the Session hook of the same
 * name.
 */
final class SessionProxyAdapter extends SessionProxyStub {
    /**
     * The Session that every proxied call reaches; it is set once in the constructor and never
     * replaced.
     */
    final Session session;

    SessionProxyAdapter(Session session, SessionRegistration sessionRegistration) {
        this.session = session;
    }

    @Override // cast.session.SessionProxy
    public final WrappedObject getWrappedSession() {
        // Wraps the Session object itself rather than asking the Session for its own wrapper.
        return ObjectWrapping.wrap(this.session);
    }

    @Override // cast.session.SessionProxy
    public final long getPlaybackPosition() {
        // The position comes straight from the Session, with no caching or conversion.
        return this.session.getPlaybackPosition();
    }

    @Override // cast.session.SessionProxy
    public final void onResumeSession(@Nullable Bundle bundle) {
        this.session.onResumeSession(bundle);
    }

    @Override // cast.session.SessionProxy
    public final void onStartSession(@Nullable Bundle bundle) {
        this.session.onStartSession(bundle);
    }

    @Override // cast.session.SessionProxy
    public final void onDisconnect(boolean stopApp) {
        // stopApp is passed through, so the Session alone decides what disconnecting does with it.
        this.session.onDisconnect(stopApp);
    }

    @Override // cast.session.SessionProxy
    public final void onUpdateState(@Nullable Bundle bundle) {
        this.session.onUpdateState(bundle);
    }

    @Override // cast.session.SessionProxy
    public final void onResumeSessionState(@Nullable Bundle bundle) {
        this.session.onResumeSessionState(bundle);
    }

    @Override // cast.session.SessionProxy
    public final void onRestoreSessionState(@Nullable Bundle bundle) {
        this.session.onRestoreSessionState(bundle);
    }
}
