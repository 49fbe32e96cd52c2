/*
 * Runs one Cast device session on top of Session. Starting or resuming reads a CastDevice from the
 * bundle, builds a CastRemoteClient whose extras carry the notification, remote-control and
 * follow-session flags, and connects it. The join task's result reaches onJoinResult through
 * JoinApplicationCallback; on success it creates the remote media client, attaches it to the
 * ArtworkLoader and reports to the CastSessionService. clearSession tears that state down again,
 * and onUpdateState tracks device changes, notifying listeners when the name changes. Public
 * accessors check that they run on the main thread.
 */
package cast.session;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cast.framework.media.OooO_2;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.internal.OooOO0O_2;
import com.google.android.gms.internal.cast.OooOO0_2;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import cast.CastApiHolder;
import cast.CastClient;
import cast.CastRemoteClient;

import app.cast.artwork.ArtworkLoader;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

import api.ClientCall;

import cast.internal.CastConnectionClient;
import cast.internal.CastLog;
import cast.internal.MediaChannel;

import common.Checks;

import org.checkerframework.dataflow.qual.Pure;

public class CastSession2 extends Session {
    private static final CastLog logger = new CastLog("CastSession");
    private final Context appContext;
    private final CastOptions castOptions;
    /**
     * Source of the follow-session flag, used both in the connection extras and by
     * isFollowSessionEnabled.
     */
    private final com.google.android.gms.internal.cast.o0OO00O_2 extraSettings;
    /**
     * Receives attach with the media client on a successful join, detach with the reason in
     * clearSession, and the new device when its name changes.
     */
    private final ArtworkLoader sessionManager;
    private final SessionDefaults defaults;
    /**
     * A set, so a listener added twice is stored and notified once.
     */
    private final Set<CastApiHolder.CastListener> listeners;
    /**
     * Built in the constructor; when null, join results are dropped and onDisconnect neither
     * disconnects nor reports the end.
     */
    @Nullable
    private final CastSessionService deviceClient;
    @Nullable
    private CastDevice castDevice;
    @Nullable
    private OooO_2 remoteMediaClient;
    @Nullable
    private CastRemoteClient remoteClient;
    /**
     * Result of the last successful join task, stored even when its status reports failure;
     * cleared by clearSession.
     */
    @Nullable
    private CastApiHolder.CastApiOptions sessionResult;

    public CastSession2(Context context, String applicationId, @Nullable String sessionId, CastOptions castOptions, com.google.android.gms.internal.cast.o0OO00O_2 extraSettings, ArtworkLoader sessionManager) {
        super(context, applicationId, sessionId);
        listeners = new HashSet<>();
        this.defaults = SessionDefaults.INSTANCE;
        appContext = context.getApplicationContext();
        this.castOptions = castOptions;
        this.extraSettings = extraSettings;
        this.sessionManager = sessionManager;
        // Built from the wrapped base session, which is null when the remote session is absent,
        // and an adapter around this session.
        deviceClient = OooOO0_2.OooO0O0(context, castOptions, getWrappedSession(), new ConnectionControllerAdapter(this, null));
    }

    /**
     * If the bundle holds no device, status 2153 is reported when resuming and 2151 when starting.
     * A previous remote client is disconnected and dropped first, so a resumed or restarted
     * session ends up with a single client.
     */
    private void acquireConnection(@Nullable Bundle data) {
        this.castDevice = CastDevice.OooOo0O(data);
        if (this.castDevice == null) {
            if (isResuming()) {
                notifyFailedToResumeSession(2153);
            } else {
                notifyFailedToStartSession(2151);
            }
            return;
        }
        if (remoteClient != null) {
            remoteClient.disconnect();
            remoteClient = null;
        }
        logger.debug("Acquiring a connection to Google Play Services for %s", this.castDevice);
        // Cannot be null here after the early return; the local copy is what the builder receives.
        CastDevice castDevice = Checks.checkNotNull(this.castDevice);
        Bundle bundle = new Bundle();
        // A missing CastOptions or media options yields false for both notification flags;
        // notification is enabled only when NotificationOptions exist.
        CastMediaOptions castMediaOptions = castOptions == null ? null : castOptions.OooOOo0();
        NotificationOptions notificationOptions = castMediaOptions == null ? null : castMediaOptions.OooOo0o();
        boolean remoteControlEnabled = castMediaOptions != null && castMediaOptions.OooOo();
        boolean notificationEnabled = notificationOptions != null;
        bundle.putBoolean("com.google.android.gms.cast.EXTRA_CAST_FRAMEWORK_NOTIFICATION_ENABLED", notificationEnabled);
        bundle.putBoolean("com.google.android.gms.cast.EXTRA_CAST_REMOTE_CONTROL_NOTIFICATION_ENABLED", remoteControlEnabled);
        bundle.putBoolean("com.google.android.gms.cast.EXTRA_CAST_ALWAYS_FOLLOW_SESSION_ENABLED", extraSettings.o0000());
        CastApiHolder.CastOptions2.CastOptionsBuilder builder = new CastApiHolder.CastOptions2.CastOptionsBuilder(castDevice, new SessionCastListener(this, null));
        builder.setExtras(bundle);
        CastApiHolder.CastOptions2 castOptions2 = builder.build();
        // The listener is attached and the client stored before connect(), so callbacks caused by
        // connect() already see remoteClient set.
        CastRemoteClient newRemoteClient = CastApiHolder.getClient(appContext, castOptions2);
        newRemoteClient.setListener(new ConnectionCallbacks(this, null));
        remoteClient = newRemoteClient;
        newRemoteClient.connect();
    }

    /**
     * Trace: a successful task whose status OooOo() is true builds the media client and reports
     * onConnected. A successful task with a false status reports that status's OooOo0(). A failed
     * task carrying an ApiException reports its status code. A successful task with a null status,
     * or any other failure, reports 2476. A RemoteException from the service is logged, not
     * thrown.
     */
    static void onJoinResult(CastSession2 castSession2, String methodName, Task task) {
        if (castSession2.deviceClient == null) return;
        try {
            CastApiHolder.CastApiOptions castApiOptions;
            if (task.isSuccessful()) {
                castApiOptions = castSession2.sessionResult = (CastApiHolder.CastApiOptions) task.getResult();
                if (castApiOptions.getStatus() != null) {
                    if (castApiOptions.getStatus().OooOo()) {
                        logger.debug("%s() -> success result", methodName);
                        // The new media client is bound to the current remote client before it is
                        // handed to the ArtworkLoader with the current device.
                        castSession2.remoteMediaClient = new OooO_2(new MediaChannel(null));
                        castSession2.remoteMediaClient.o00Oo0(castSession2.remoteClient);
                        castSession2.remoteMediaClient.ooOO();
                        castSession2.sessionManager.attach(castSession2.remoteMediaClient, castSession2.getCastDevice());
                        // Metadata and application id pass through Checks.checkNotNull; the
                        // session id and mute state go through as returned.
                        castSession2.deviceClient.onConnected(Checks.checkNotNull(castApiOptions.getApplicationMetadata()),
                                castApiOptions.getSessionId(),
                                Checks.checkNotNull(castApiOptions.getApplicationId()),
                                castApiOptions.isMuted());
                        return;
                    }
                    logger.debug("%s() -> failure result", methodName);
                    castSession2.deviceClient.onConnectionFailed(castApiOptions.getStatus().OooOo0());
                    return;
                }
            } else {
                Exception exception = task.getException();
                if (exception instanceof ApiException) {
                    castSession2.deviceClient.onConnectionFailed(((ApiException) exception).getStatusCode());
                    return;
                }
            }

            castSession2.deviceClient.onConnectionFailed(2476);
        } catch (RemoteException e) {
            logger.warn(e, "Unable to call %s on %s.", "methods", CastSessionService.class.getSimpleName());
        }

    }

    /**
     * Detach runs first; then the client is disconnected, the device cleared and the media client
     * unbound by passing null. Every step after detach is null-guarded, so a second call only
     * repeats detach.
     */
    static void clearSession(CastSession2 castSession2, int reason) {
        castSession2.sessionManager.detach(reason);
        if (castSession2.remoteClient != null) {
            castSession2.remoteClient.disconnect();
            castSession2.remoteClient = null;
        }

        castSession2.castDevice = null;
        if (castSession2.remoteMediaClient != null) {
            castSession2.remoteMediaClient.o00Oo0(null);
            castSession2.remoteMediaClient = null;
        }

        castSession2.sessionResult = null;
    }

    /**
     * Restoring and resuming state only record the device from the bundle; no connection is made
     * until onStartSession or onResumeSession.
     */
    @Override
    protected void onRestoreSessionState(@Nullable Bundle bundle) {
        castDevice = CastDevice.OooOo0O(bundle);
    }

    @Override
    protected void onResumeSessionState(@Nullable Bundle bundle) {
        castDevice = CastDevice.OooOo0O(bundle);
    }

    @Pure
    @Nullable
    public CastDevice getCastDevice() {
        Checks.checkMainThread("Must be called from the main thread.");
        return castDevice;
    }

    @Override
    protected void onStartSession(@Nullable Bundle bundle) {
        acquireConnection(bundle);
    }

    @Override
    protected void onResumeSession(@Nullable Bundle bundle) {
        acquireConnection(bundle);
    }

    @Override
    protected void onDisconnect(boolean stopApp) {
        // With no device client nothing happens; otherwise the session end is reported with code 0
        // even if the disconnect call threw.
        if (deviceClient != null) {
            try {
                deviceClient.disconnectFromDevice(stopApp, 0);
            } catch (RemoteException e) {
                logger.warn(e, "Unable to call %s on %s.", "disconnectFromDevice", CastSessionService.class.getSimpleName());
            }
            notifySessionEnded(0);
        }
    }

    /**
     * A null device, or one equal to the current one, is ignored; otherwise the device is
     * replaced. nameChanged is true only when the new name is non-empty and either differs from
     * the old name or there was no old device. Example: old name "Kitchen" and new name "Den"
     * notifies the loader and listeners, while the same name on a different device only logs.
     */
    @Override
    protected final void onUpdateState(@Nullable Bundle bundle) {
        CastDevice castDevice = CastDevice.OooOo0O(bundle);
        if (!(castDevice == null || castDevice.equals(this.castDevice))) {
            boolean nameChanged = !TextUtils.isEmpty(castDevice.OooOo0()) && (this.castDevice == null || !TextUtils.equals(this.castDevice.OooOo0(), castDevice.OooOo0()));
            this.castDevice = castDevice;
            logger.debug("update to device (%s) with name %s", castDevice, nameChanged ? "changed" : "unchanged");
            if (nameChanged && this.castDevice != null) {
                if (sessionManager != null) {
                    sessionManager.updateDevice(this.castDevice);
                }
                // Iterating a copy lets a listener add or remove listeners during the callback
                // without a ConcurrentModificationException from the HashSet.
                for (CastApiHolder.CastListener castListener : new HashSet<>(listeners)) {
                    castListener.onDeviceNameChanged();
                }
            }
        }
    }

    public void addListener(@NonNull CastApiHolder.CastListener castListener) {
        Checks.checkMainThread("Must be called from the main thread.");
        if (castListener != null) {
            listeners.add(castListener);
        }
    }

    @Nullable
    public OooO_2 getRemoteMediaClient() {
        Checks.checkMainThread("Must be called from the main thread.");
        return remoteMediaClient;
    }

    @Override
    public long getPlaybackPosition() {
        Checks.checkMainThread("Must be called from the main thread.");
        // Without a media client the position is 0; otherwise it is OooOOOo() minus OooO0oO(), so
        // 9000 and 2000 give 7000.
        return remoteMediaClient == null ? 0 : remoteMediaClient.OooOOOo() - remoteMediaClient.OooO0oO();
    }

    public boolean isConnectedToDevice() throws IllegalStateException {
        Checks.checkMainThread("Must be called from the main thread.");
        // Reading the field once means all three checks test the same client.
        CastRemoteClient client = remoteClient;
        return client != null && client.isActive() && client.isConnected();
    }

    /**
     * Does nothing when there is no active client. Otherwise the mute request is wrapped in a
     * ClientCall that invokes setMuteInternal, and it is executed on the client cast to
     * CastClient.
     */
    public void setMute(boolean mute) throws IOException, IllegalStateException {
        Checks.checkMainThread("Must be called from the main thread.");
        CastRemoteClient client = remoteClient;
        if (client != null && client.isActive()) {
            OooOO0O_2.OooO00o_2 builder = OooOO0O_2.OooO00o();
            CastClient castClient = (CastClient) client;
            castClient.execute(builder.OooO0O0((ClientCall<CastConnectionClient, TaskCompletionSource>) (connectionClient, completionSource) ->
                    castClient.setMuteInternal(mute, connectionClient, completionSource)).OooO0o0(8412).OooO00o());
        }
    }

    public void removeListener(@NonNull CastApiHolder.CastListener castListener) {
        Checks.checkMainThread("Must be called from the main thread.");
        if (castListener != null) {
            listeners.remove(castListener);
        }
    }

    public final boolean isFollowSessionEnabled() {
        // Reads the flag live from extraSettings rather than from the extras sent at connect time.
        return extraSettings.o0000();
    }

    /**
     * These static accessors give other classes in the package read access to the private fields,
     * and they skip the main-thread check.
     */
    static OooO_2 remoteMediaClientOf(CastSession2 castSession2) {
        return castSession2.remoteMediaClient;
    }

    static CastRemoteClient remoteClientOf(CastSession2 castSession2) {
        return castSession2.remoteClient;
    }

    static CastSessionService deviceClientOf(CastSession2 castSession2) {
        return castSession2.deviceClient;
    }

    static Set listenersOf(CastSession2 castSession2) {
        return castSession2.listeners;
    }

    static CastLog getLogger() {
        return logger;
    }
}
