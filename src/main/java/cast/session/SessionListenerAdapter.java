/*
 * Forwards session lifecycle events, which arrive as WrappedObject values, to a
 * SessionManagerListener, but only for sessions of one chosen class. Each callback unwraps the
 * object, casts it to Session, and calls the listener method of the same name only when the
 * session is an instance of sessionClass and the listener is non-null. In every other case the
 * event is dropped silently. getSessionWrapper hands out the listener itself, wrapped.
 */
package cast.session;

import android.os.RemoteException;

import dynamic.ObjectWrapping;
import dynamic.WrappedObject;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class SessionListenerAdapter extends MediaStatusCreator {
    /**
     * The listener may be null; every callback checks it after the class test, so a null listener
     * makes each event a no-op.
     */
    @NotOnlyInitialized
    private final SessionManagerListener listener;
    /**
     * Filters the events. Class.isInstance is false for null and for any unrelated type, so if
     * sessionClass is A and a session of an unrelated type B arrives, the event never reaches the
     * listener.
     */
    private final Class sessionClass;

    public SessionListenerAdapter(SessionManagerListener sessionManagerListener, Class sessionClass) {
        this.listener = sessionManagerListener;
        this.sessionClass = sessionClass;
    }

    @Override // session.MediaStatusCreator
    public final WrappedObject getSessionWrapper() {
        // Wraps the listener rather than any session.
        return ObjectWrapping.wrap(this.listener);
    }

    @Override // session.MediaStatusCreator
    public final void onSessionEnded(WrappedObject wrappedObject, int statusCode) throws RemoteException {
        SessionManagerListener sessionManagerListener;
        // The same pattern repeats in every callback. Because && short-circuits, the listener is
        // assigned and checked only after isInstance succeeds, and Class.cast then gives the
        // listener the type it expects.
        Session session = (Session) ObjectWrapping.unwrap(wrappedObject);
        if (this.sessionClass.isInstance(session) && (sessionManagerListener = this.listener) != null) {
            // statusCode is passed through unchanged; this adapter does not interpret it.
            sessionManagerListener.onSessionEnded((Session) this.sessionClass.cast(session), statusCode);
        }
    }

    @Override // session.MediaStatusCreator
    public final void onSessionStarted(WrappedObject wrappedObject, String sessionId) throws RemoteException {
        SessionManagerListener sessionManagerListener;
        Session session = (Session) ObjectWrapping.unwrap(wrappedObject);
        if (this.sessionClass.isInstance(session) && (sessionManagerListener = this.listener) != null) {
            // sessionId goes to the listener exactly as received.
            sessionManagerListener.onSessionStarted((Session) this.sessionClass.cast(session), sessionId);
        }
    }

    @Override // session.MediaStatusCreator
    public final void onSessionResuming(WrappedObject wrappedObject, String sessionId) throws RemoteException {
        SessionManagerListener sessionManagerListener;
        Session session = (Session) ObjectWrapping.unwrap(wrappedObject);
        if (this.sessionClass.isInstance(session) && (sessionManagerListener = this.listener) != null) {
            sessionManagerListener.onSessionResuming((Session) this.sessionClass.cast(session), sessionId);
        }
    }

    @Override // session.MediaStatusCreator
    public final void onSessionSuspended(WrappedObject wrappedObject, int reason) throws RemoteException {
        SessionManagerListener sessionManagerListener;
        Session session = (Session) ObjectWrapping.unwrap(wrappedObject);
        if (this.sessionClass.isInstance(session) && (sessionManagerListener = this.listener) != null) {
            sessionManagerListener.onSessionSuspended((Session) this.sessionClass.cast(session), reason);
        }
    }

    @Override // session.MediaStatusCreator
    public final void onSessionResumeFailed(WrappedObject wrappedObject, int statusCode) throws RemoteException {
        SessionManagerListener sessionManagerListener;
        Session session = (Session) ObjectWrapping.unwrap(wrappedObject);
        if (this.sessionClass.isInstance(session) && (sessionManagerListener = this.listener) != null) {
            // A failed resume is still reported only for a session of sessionClass; any other type
            // is dropped like every other event.
            sessionManagerListener.onSessionResumeFailed((Session) this.sessionClass.cast(session), statusCode);
        }
    }

    @Override // session.MediaStatusCreator
    public final void onSessionStarting(WrappedObject wrappedObject) throws RemoteException {
        SessionManagerListener sessionManagerListener;
        Session session = (Session) ObjectWrapping.unwrap(wrappedObject);
        if (this.sessionClass.isInstance(session) && (sessionManagerListener = this.listener) != null) {
            // Starting and ending events carry no extra value, so only the cast session reaches
            // the listener.
            sessionManagerListener.onSessionStarting((Session) this.sessionClass.cast(session));
        }
    }

    @Override // session.MediaStatusCreator
    public final void onSessionEnding(WrappedObject wrappedObject) throws RemoteException {
        SessionManagerListener sessionManagerListener;
        Session session = (Session) ObjectWrapping.unwrap(wrappedObject);
        if (this.sessionClass.isInstance(session) && (sessionManagerListener = this.listener) != null) {
            sessionManagerListener.onSessionEnding((Session) this.sessionClass.cast(session));
        }
    }

    @Override // session.MediaStatusCreator
    public final void onSessionStartFailed(WrappedObject wrappedObject, int statusCode) throws RemoteException {
        SessionManagerListener sessionManagerListener;
        Session session = (Session) ObjectWrapping.unwrap(wrappedObject);
        if (this.sessionClass.isInstance(session) && (sessionManagerListener = this.listener) != null) {
            sessionManagerListener.onSessionStartFailed((Session) this.sessionClass.cast(session), statusCode);
        }
    }

    @Override // session.MediaStatusCreator
    public final void onSessionResumed(WrappedObject wrappedObject, boolean restored) throws RemoteException {
        SessionManagerListener sessionManagerListener;
        Session session = (Session) ObjectWrapping.unwrap(wrappedObject);
        if (this.sessionClass.isInstance(session) && (sessionManagerListener = this.listener) != null) {
            // restored is forwarded unchanged alongside the session.
            sessionManagerListener.onSessionResumed((Session) this.sessionClass.cast(session), restored);
        }
    }
}
