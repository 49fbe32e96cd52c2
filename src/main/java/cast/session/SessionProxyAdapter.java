package cast.session;

import android.os.Bundle;

import androidx.annotation.Nullable;

import dynamic.ObjectWrapping;
import dynamic.WrappedObject;

/**
 * Exposes a local Session through SessionProxyStub. Each lettered bundle call maps to one Session
 * hook: A resume, B start, C update, D resume state, E restore state.
 */
final class SessionProxyAdapter extends SessionProxyStub {
    final Session session;

    /**
     * The registration argument is not kept.
     */
    SessionProxyAdapter(Session session, SessionRegistration sessionRegistration) {
        this.session = session;
    }

    @Override // cast.session.SessionProxy
    public final WrappedObject getWrappedSession() {
        return ObjectWrapping.wrap(this.session);
    }

    @Override // cast.session.SessionProxy
    public final long getLastTimestamp() {
        return this.session.getPlaybackPosition();
    }

    @Override // cast.session.SessionProxy
    public final void onBundleA(@Nullable Bundle bundle) {
        this.session.onResumeSession(bundle);
    }

    @Override // cast.session.SessionProxy
    public final void onBundleB(@Nullable Bundle bundle) {
        this.session.onStartSession(bundle);
    }

    @Override // cast.session.SessionProxy
    public final void setFlag(boolean z) {
        this.session.onDisconnect(z);
    }

    @Override // cast.session.SessionProxy
    public final void onBundleC(@Nullable Bundle bundle) {
        this.session.onUpdateState(bundle);
    }

    @Override // cast.session.SessionProxy
    public final void onBundleD(@Nullable Bundle bundle) {
        this.session.onResumeSessionState(bundle);
    }

    @Override // cast.session.SessionProxy
    public final void onBundleE(@Nullable Bundle bundle) {
        this.session.onRestoreSessionState(bundle);
    }
}
