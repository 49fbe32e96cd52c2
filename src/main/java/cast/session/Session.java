/*
 * Adapts a remote CastSession, created in the constructor with a SessionProxyAdapter as its
 * callback target, into a base for concrete sessions. Subclasses implement the start, resume and
 * disconnect hooks, may override the state hooks, and report outcomes through the notify methods.
 * Each remote query and notification forwards to the remote session, logs a RemoteException
 * instead of throwing it, and falls back to false, null or 0. These fallbacks are also what the
 * methods return when no remote session exists.
 */
package cast.session;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.cast.OooOO0_2;

import cast.internal.CastLog;

import dynamic.WrappedObject;

import common.Checks;

/**
 * Base class for representing Cast sessions.
 */
public abstract class Session {
    private static final CastLog logger = new CastLog("Session");
    /**
     * Initialised before the constructor body runs, so it already exists when passed to the remote
     * session factory.
     */
    private final SessionProxyAdapter callbacks = new SessionProxyAdapter(this, null);
    @Nullable
    private final CastSession remoteSession;

    protected Session(@NonNull Context context, @NonNull String applicationId, @Nullable String sessionId) {
        remoteSession = OooOO0_2.OooO0Oo(context, applicationId, sessionId, callbacks);
    }

    protected abstract void onStartSession(@Nullable Bundle bundle);

    protected abstract void onResumeSession(@Nullable Bundle bundle);

    protected abstract void onDisconnect(boolean stopApp);

    /**
     * Optional hooks, empty by default, that receive a state bundle; CastSession2 uses the restore
     * and resume hooks to record the device.
     */
    protected void onResumeSessionState(@Nullable Bundle bundle) {
    }

    protected void onRestoreSessionState(@Nullable Bundle bundle) {
    }

    protected void onUpdateState(@Nullable Bundle bundle) {
    }

    /**
     * Asks the remote session and returns false when it is absent or the call throws, so a failure
     * reads the same as not resuming; isConnecting and isConnected follow the same pattern.
     */
    public boolean isResuming() {
        Checks.checkMainThread("Must be called from the main thread.");
        if (remoteSession != null) {
            try {
                return remoteSession.isResuming();
            } catch (RemoteException e) {
                logger.warn(e, "Unable to call %s on %s.", "isResuming", CastSession.class.getSimpleName());
            }
        }
        return false;
    }

    public boolean isConnecting() {
        Checks.checkMainThread("Must be called from the main thread.");
        if (remoteSession != null) {
            try {
                return remoteSession.isConnecting();
            } catch (RemoteException e) {
                logger.warn(e, "Unable to call %s on %s.", "isConnecting", CastSession.class.getSimpleName());
            }
        }
        return false;
    }

    public boolean isConnected() {
        Checks.checkMainThread("Must be called from the main thread.");
        if (remoteSession != null) {
            try {
                return remoteSession.isConnected();
            } catch (RemoteException e) {
                logger.warn(e, "Unable to call %s on %s.", "isConnected", CastSession.class.getSimpleName());
            }
        }
        return false;
    }

    /**
     * Base sessions report position 0; CastSession2 overrides this with its media client's value.
     */
    public long getPlaybackPosition() {
        Checks.checkMainThread("Must be called from the main thread.");
        return 0;
    }

    /**
     * Unlike the queries, the notify methods do not check the calling thread.
     */
    protected final void notifyFailedToStartSession(int statusCode) {
        if (remoteSession != null) {
            try {
                remoteSession.notifyFailedToStartSession(statusCode);
            } catch (RemoteException e) {
                logger.warn(e, "Unable to call %s on %s.", "notifyFailedToStartSession", CastSession.class.getSimpleName());
            }
        }
    }

    protected final void notifyFailedToResumeSession(int statusCode) {
        if (remoteSession != null) {
            try {
                remoteSession.notifyFailedToResumeSession(statusCode);
            } catch (RemoteException e) {
                logger.warn(e, "Unable to call %s on %s.", "notifyFailedToResumeSession", CastSession.class.getSimpleName());
            }
        }
    }

    protected final void notifySessionEnded(int statusCode) {
        if (remoteSession != null) {
            try {
                remoteSession.notifySessionEnded(statusCode);
            } catch (RemoteException e) {
                logger.warn(e, "Unable to call %s on %s.", "notifySessionEnded", CastSession.class.getSimpleName());
            }
        }
    }

    @Nullable
    public final WrappedObject getWrappedSession() {
        if (remoteSession != null) {
            try {
                return remoteSession.getWrappedObject();
            } catch (RemoteException e) {
                logger.warn(e, "Unable to call %s on %s.", "getWrappedObject", CastSession.class.getSimpleName());
            }
        }
        return null;
    }

    /**
     * The start type is queried only when the service version is at least 211100000; a version of
     * 211099999, or a RemoteException, gives 0.
     */
    public final int getSessionStartType() {
        Checks.checkMainThread("Must be called from the main thread.");
        if (remoteSession != null) {
            try {
                if (remoteSession.getServiceVersion() >= 211100000) {
                    return remoteSession.getSessionStartType();
                }
            } catch (RemoteException e) {
                logger.warn(e, "Unable to call %s on %s.", "getSessionStartType", CastSession.class.getSimpleName());
            }
        }
        return 0;
    }
}
