/*
 * Holds the client-side state of one connection to a CastDevice and turns device and channel
 * events into listener callbacks and task results. Public methods check their arguments and hand
 * call objects built with OooOO0O_2 or OooOO0_2 to inherited methods. The package-level static
 * helpers let code such as ChannelCallbacks write the private state. Each field that pairs a
 * request with its later answer has its own lock: pendingSessionResult under sessionLock,
 * pendingSecondaryResult under resultLock, and the two maps under themselves. Most device calls
 * first require connectionState to be 2, which only setConnectionState can set.
 */
package cast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.zzav;
import com.google.android.gms.cast.zzbu;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.o00O0OOO_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import castinternal.CastClientKeys;
import castinternal.CastHelpers;
import castinternal.CastLogger;
import castinternal.DeviceControllerClient;
import castinternal.DeviceControllerListener;
import castinternal.DeviceControllerService;

import common.ApiExceptions;
import common.Checks;

import app.tasks.o00OOO00_2;
import app.tasks.o00OOO0_2;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

@SuppressLint("UseSparseArrays")
public final class CastClient extends com.google.android.gms.common.api.OooO0OO_2 implements CastRemoteClient
{
    public static final int DEFAULT_STATE;
    private static final com.google.android.gms.common.api.OooO00o_2 CAST_API;
    private static final CastLogger LOG;
    private static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3 clientBuilder;
    private final CastDevice castDevice;
    @Nullable
    @VisibleForTesting
    o00OOO0_2 pendingSecondaryResult;
    @VisibleForTesting
    final Map pendingResultsById;
    @VisibleForTesting
    final ChannelCallbacks listener;
    @VisibleForTesting
    final Map messageCallbacksByNamespace;
    @Nullable
    @VisibleForTesting
    o00OOO0_2 pendingSessionResult;
    @Nullable
    private String applicationStatus;
    /**
     * When set, the next status update notifies listeners even if nothing changed; each handler
     * clears its flag at the end.
     */
    private boolean firstDeviceStatusUpdate;
    private boolean firstApplicationStatusUpdate;
    private double volume;
    private boolean mute;
    /**
     * resetState sets both states to -1, so the next reported value other than -1 counts as a
     * change.
     */
    private int activeInputState;
    private int standbyState;
    @Nullable
    private ApplicationMetadata applicationMetadata;
    private final CastApiHolder.CastListener castListener;
    /**
     * Starts at 0, so the first id handed out by incrementAndGet is 1.
     */
    private final AtomicLong requestIdGenerator;
    private final Object sessionLock;
    private final Object resultLock;
    @Nullable
    private zzav lastDeviceStatus;
    private final List statusListeners;
    private Handler handler;
    /**
     * Starts at 1, where checkActiveConnection fails; isActive and checkConnected pass only once
     * setConnectionState writes 2.
     */
    private int connectionState;
    
    /**
     * The constructor leaves connectionState at 1, so device calls that check the connection fail
     * until setConnectionState(client, 2) is called.
     */
    CastClient(final Context context, final CastApiHolder.CastOptions2 castOptions) {
        super(context, CastClient.CAST_API, castOptions, com.google.android.gms.common.api.OooO0OO_2.OooO00o_2.OooO0OO);
        this.listener = new ChannelCallbacks(this);
        this.sessionLock = new Object();
        this.resultLock = new Object();
        this.statusListeners = Collections.synchronizedList(new ArrayList<>());
        Checks.checkNotNull(context, "context cannot be null");
        Checks.checkNotNull(castOptions, "CastOptions cannot be null");
        this.castListener = castOptions.listener;
        this.castDevice = castOptions.castDevice;
        this.pendingResultsById = new HashMap();
        this.messageCallbacksByNamespace = new HashMap();
        this.requestIdGenerator = new AtomicLong(0L);
        this.connectionState = 1;
        this.getConnectionStatusFactor();
    }
    
    /**
     * Only clears the local map; namespaces stay registered with the service.
     */
    private final void removeAllMessageCallbacks() {
        CastClient.LOG.debug("removing all MessageReceivedCallbacks");
        synchronized (this.messageCallbacksByNamespace) {
            this.messageCallbacksByNamespace.clear();
        }
    }
    
    /**
     * Each failure path in this class turns its numeric status into an ApiException here before
     * failing a task.
     */
    private static ApiException statusToException(final int statusCode) {
        return ApiExceptions.fromStatus(new Status(statusCode));
    }
    
    /**
     * Looks up the holder stored under "castDeviceControllerListenerKey", the key that
     * disconnect() registers, and passes its key with 8415 to OooOOOO.
     */
    private final o00OOO00_2 unregisterListener(final DeviceControllerListener deviceListener) {
        return this.OooOOOO(Checks.checkNotNull(this.OooOo00(deviceListener, "castDeviceControllerListenerKey").OooO0O0(), "Key must not be null"), 8415);
    }
    
    /**
     * Fails unless connectionState is exactly 2.
     */
    private final void checkConnected() {
        Checks.checkState(this.isActive(), "Not connected to device");
    }
    
    /**
     * Fails any waiting session request and always clears the field, so a null field just stays
     * null.
     */
    private final void failPendingSessionResult(final int statusCode) {
        synchronized (this.sessionLock) {
            if (this.pendingSessionResult != null) {
                this.pendingSessionResult.OooO0O0(statusToException(statusCode));
            }
            this.pendingSessionResult = null;
        }
    }
    
    /**
     * Java monitors are reentrant, so the nested synchronized block in failPendingSessionResult
     * does not block on sessionLock held here.
     */
    private final void setPendingSessionResult(final o00OOO0_2 pendingSessionResult) {
        synchronized (this.sessionLock) {
            if (this.pendingSessionResult != null) {
                this.failPendingSessionResult(2477);
            }
            this.pendingSessionResult = pendingSessionResult;
        }
    }
    
    /**
     * Weaker than checkConnected: any state other than 1 passes, for example 0 or 2.
     */
    private final void checkActiveConnection() {
        Checks.checkState(this.connectionState != 1, "Not active connection");
    }
    
    /**
     * The handler is built on the first call from OooOOoo() and reused after that.
     */
    static Handler getHandler(final CastClient castClient) {
        if (castClient.handler == null) {
            castClient.handler = new o00O0OOO_2(castClient.OooOOoo());
        }
        return castClient.handler;
    }
    
    /**
     * Returns the device fields to "unknown" values so that the next device status update reports
     * each real value as a change.
     */
    static void resetState(final CastClient castClient) {
        castClient.activeInputState = -1;
        castClient.standbyState = -1;
        castClient.applicationMetadata = null;
        castClient.applicationStatus = null;
        castClient.volume = 0.0;
        castClient.getConnectionStatusFactor();
        castClient.mute = false;
        castClient.lastDeviceStatus = null;
    }
    
    static void setApplicationStatus(final CastClient castClient, final String applicationStatus) {
        castClient.applicationStatus = applicationStatus;
    }
    
    /**
     * Sets the flag so that the next handleApplicationStatusUpdate notifies even when the status
     * text is unchanged.
     */
    static void markApplicationStatusReceived(final CastClient castClient, final boolean firstApplicationStatusUpdate) {
        castClient.firstApplicationStatusUpdate = true;
    }
    
    /**
     * Stores the new status only if it differs, then notifies when it changed or the first-update
     * flag is set; for example, stored "A", incoming "A" and flag false give no callback.
     */
    static void handleApplicationStatusUpdate(final CastClient castClient, final zza zza) {
        final String status = zza.OooOOo0();
        boolean changed = true;
        if (!CastHelpers.areEqual(status, castClient.applicationStatus)) {
            castClient.applicationStatus = status;
        }
        else {
            changed = false;
        }
        CastClient.LOG.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", changed, castClient.firstApplicationStatusUpdate);
        final CastApiHolder.CastListener castListener = castClient.castListener;
        if (castListener != null && (changed || castClient.firstApplicationStatusUpdate)) {
            castListener.onApplicationStatusChanged();
        }
        // Cleared whether or not a callback ran, so only one update after
        // markApplicationStatusReceived is forced through.
        castClient.firstApplicationStatusUpdate = false;
    }
    
    static void markDeviceStatusReceived(final CastClient castClient, final boolean firstDeviceStatusUpdate) {
        castClient.firstDeviceStatusUpdate = true;
    }
    
    /**
     * Compares each part of the status with the stored copy in a fixed order (metadata, volume and
     * mute, active input, standby, device status) and stores any new value. Each callback except
     * metadata fires on a change or while firstDeviceStatusUpdate is set; metadata fires only on a
     * real change.
     */
    static void handleDeviceStatusUpdate(final CastClient castClient, final zzab zzab) {
        final ApplicationMetadata metadata = zzab.OooOo0o();
        if (!CastHelpers.areEqual(metadata, castClient.applicationMetadata)) {
            castClient.applicationMetadata = metadata;
            castClient.castListener.onApplicationMetadataChanged(castClient.applicationMetadata);
        }
        final double newVolume = zzab.OooOOoo();
        boolean volumeChanged = false;
        // Volume and mute share one flag and one onVolumeChanged call; for example, volume 0.5 to
        // 0.50000005 is within 1.0E-7 and unchanged, but a mute flip in the same update still sets
        // the flag.
        muteCheck: {
            // Volume changes within the tolerance are not reported.
            if (Double.isNaN(newVolume) || Math.abs(newVolume - castClient.volume) <= 1.0E-7) {
                volumeChanged = false;
            }
            else {
                castClient.volume = newVolume;
                volumeChanged = true;
            }
            final boolean newMute = zzab.OooOoO0();
            if (newMute == castClient.mute) {
                break muteCheck;
            }
            castClient.mute = newMute;
            volumeChanged = true;
        }
        CastClient.LOG.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", volumeChanged, castClient.firstDeviceStatusUpdate);
        final CastApiHolder.CastListener castListener = castClient.castListener;
        if (castListener != null && (volumeChanged || castClient.firstDeviceStatusUpdate)) {
            castListener.onVolumeChanged();
        }
        Double.isNaN(zzab.OooOOo0());
        // -1 after resetState means the first real value counts as changed.
        final int newActiveInputState = zzab.OooOo0();
        boolean activeInputChanged;
        if (newActiveInputState != castClient.activeInputState) {
            castClient.activeInputState = newActiveInputState;
            activeInputChanged = true;
        }
        else {
            activeInputChanged = false;
        }
        CastClient.LOG.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", activeInputChanged, castClient.firstDeviceStatusUpdate);
        if (castListener != null && (activeInputChanged || castClient.firstDeviceStatusUpdate)) {
            castListener.onActiveInputStateChanged(castClient.activeInputState);
        }
        final int newStandbyState = zzab.OooOo0O();
        boolean standbyChanged;
        if (newStandbyState != castClient.standbyState) {
            castClient.standbyState = newStandbyState;
            standbyChanged = true;
        }
        else {
            standbyChanged = false;
        }
        CastClient.LOG.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", standbyChanged, castClient.firstDeviceStatusUpdate);
        if (castListener != null && (standbyChanged || castClient.firstDeviceStatusUpdate)) {
            castListener.onStandbyStateChanged(castClient.standbyState);
        }
        // Stored without any listener call.
        final zzav newDeviceStatus = zzab.OooOo();
        if (!CastHelpers.areEqual(castClient.lastDeviceStatus, newDeviceStatus)) {
            castClient.lastDeviceStatus = newDeviceStatus;
        }
        // Cleared only after all checks, so every category sees the same first-update flag.
        castClient.firstDeviceStatusUpdate = false;
    }
    
    static CastLogger getLogger() {
        return CastClient.LOG;
    }
    
    /**
     * connectionState is written only here and in the constructor; writing 2 allows the calls
     * guarded by checkConnected.
     */
    static void setConnectionState(final CastClient castClient, final int connectionState) {
        castClient.connectionState = connectionState;
    }
    
    static void clearMessageCallbacks(final CastClient castClient) {
        castClient.removeAllMessageCallbacks();
    }
    
    static CastDevice getCastDevice(final CastClient castClient) {
        return castClient.castDevice;
    }
    
    static void failPendingResult(final CastClient castClient, final int statusCode) {
        castClient.failPendingSessionResult(statusCode);
    }
    
    /**
     * Completes the waiting session request with the options, then clears it; if nothing is
     * waiting, the options are dropped.
     */
    static void handleSessionResult(final CastClient castClient, final CastApiHolder.CastApiOptions castApiOptions) {
        synchronized (castClient.sessionLock) {
            if (castClient.pendingSessionResult != null) {
                castClient.pendingSessionResult.setResult(castApiOptions);
            }
            castClient.pendingSessionResult = null;
        }
    }
    
    static o00OOO00_2 unregisterListenerOf(final CastClient castClient, final DeviceControllerListener deviceListener) {
        return castClient.unregisterListener(deviceListener);
    }
    
    /**
     * Removes the entry under the map's lock and completes it after the lock is released. Status 0
     * gives a null result and any other status an ApiException; for example, id 3 with status 0
     * completes request 3 with null. An id that is not in the map is ignored.
     */
    static void handleSendMessageResult(final CastClient castClient, final long requestId, final int statusCode) {
        o00OOO0_2 taskCompletionSource;
        synchronized (castClient.pendingResultsById) {
            final Long key = requestId;
            taskCompletionSource = (o00OOO0_2) castClient.pendingResultsById.get(key);
            castClient.pendingResultsById.remove(key);
        }
        if (taskCompletionSource != null) {
            if (statusCode == 0) {
                taskCompletionSource.setResult(null);
                return;
            }
            taskCompletionSource.OooO0O0(statusToException(statusCode));
        }
    }
    
    /**
     * Status 0 completes the waiting stop with new Status(0); any other code fails it; the field
     * is then cleared, and with nothing waiting the call does nothing.
     */
    static void handleStopResult(final CastClient castClient, final int statusCode) {
        synchronized (castClient.resultLock) {
            final o00OOO0_2 pendingSecondaryResult = castClient.pendingSecondaryResult;
            if (pendingSecondaryResult == null) {
                return;
            }
            if (statusCode == 0) {
                pendingSecondaryResult.setResult(new Status(0));
            }
            else {
                pendingSecondaryResult.OooO0O0(statusToException(statusCode));
            }
            castClient.pendingSecondaryResult = null;
        }
    }
    
    /**
     * Returns the live synchronized list itself, so callers see later additions.
     */
    static List getStatusListeners(final CastClient castClient) {
        return castClient.statusListeners;
    }
    
    static CastApiHolder.CastListener getCastListener(final CastClient castClient) {
        return castClient.castListener;
    }
    
    static void setApplicationMetadata(final CastClient castClient, final ApplicationMetadata applicationMetadata) {
        castClient.applicationMetadata = applicationMetadata;
    }
    
    /**
     * Removes the namespace's callback from the local map at once, before the remote call runs;
     * the call unregisters the namespace with the service only if a callback had been stored, then
     * completes with null. A null or empty namespace throws IllegalArgumentException.
     */
    @Override
    public final o00OOO00_2 attachSession(final String namespace) {
        if (TextUtils.isEmpty(namespace)) {
            throw new IllegalArgumentException("Channel namespace cannot be null or empty");
        }
        CastApiHolder.MessageReceivedCallback messageReceivedCallback;
        synchronized (this.messageCallbacksByNamespace) {
            messageReceivedCallback = (CastApiHolder.MessageReceivedCallback) this.messageCallbacksByNamespace.remove(namespace);
        }
        return this.OooOOOo(com.google.android.gms.common.api.internal.OooOO0O_2.OooO00o().OooO0O0((client, taskCompletionSource) -> {
            this.checkActiveConnection();
            if (messageReceivedCallback != null) {
                ((DeviceControllerService) client.getService()).unregisterNamespace(namespace);
            }
            taskCompletionSource.setResult(null);
        }).OooO0o0(8414).OooO00o());
    }
    
    @Override
    public final boolean isConnected() {
        this.checkConnected();
        return this.mute;
    }
    
    /**
     * True only when connectionState is 2.
     */
    @Override
    public final boolean isActive() {
        return this.connectionState == 2;
    }
    
    @RequiresNonNull("device")
    @VisibleForTesting
    final double getConnectionStatusFactor() {
        if (this.castDevice.OooOoO(2048)) {
            return 0.02;
        }
        if (!this.castDevice.OooOoO(4) || this.castDevice.OooOoO(1) || "Chromecast Audio".equals(this.castDevice.OooOo())) {
            return 0.05;
        }
        return 0.02;
    }
    
    /**
     * Submits ReconnectCall with 8403 and then clears the callbacks and unregisters the listener
     * at once, without waiting on the returned result.
     */
    @Override
    public final o00OOO00_2 reconnect() {
        final o00OOO00_2 result = this.OooOOOo(com.google.android.gms.common.api.internal.OooOO0O_2.OooO00o().OooO0O0(ReconnectCall.INSTANCE).OooO0o0(8403).OooO00o());
        this.removeAllMessageCallbacks();
        this.unregisterListener(this.listener);
        return result;
    }
    
    /**
     * Sends the text on the namespace through SendMessageCall; the text must be non-empty and at
     * most 524288 chars of String.length(), so 524289 chars throws before anything is sent.
     */
    @Override
    public final o00OOO00_2 launchApplication(final String namespace, final String message) {
        CastHelpers.checkNamespace(namespace);
        if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("The message payload cannot be null or empty");
        }
        if (message.length() > 524288) {
            CastClient.LOG.warn("Message send failed. Message exceeds maximum size");
            throw new IllegalArgumentException("Message exceeds maximum size" + 524288);
        }
        return this.OooOOOo(com.google.android.gms.common.api.internal.OooOO0O_2.OooO00o().OooO0O0(new SendMessageCall(this, null, namespace, message)).OooO0o0(8405).OooO00o());
    }
    
    /**
     * Registers the listener under "castDeviceControllerListenerKey" with DisconnectRegisterCall
     * and DisconnectUnregisterCall as its two calls, CastFeatures.CLIENT_FEATURE and 8428.
     */
    @Override
    public final o00OOO00_2 disconnect() {
        return this.OooOOO(com.google.android.gms.common.api.internal.OooOO0_2.OooO00o().OooO0o(this.OooOo00(this.listener, "castDeviceControllerListenerKey")).OooO0O0(new DisconnectRegisterCall(this)).OooO0o0(DisconnectUnregisterCall.INSTANCE).OooO0OO(CastFeatures.CLIENT_FEATURE).OooO0Oo(8428).OooO00o());
    }
    
    /**
     * Duplicates are allowed; the list is synchronized, so this needs no further locking.
     */
    @Override
    public final void setListener(final CastStatusCallback castStatusCallback) {
        Checks.checkNotNull(castStatusCallback);
        this.statusListeners.add(castStatusCallback);
    }
    
    /**
     * Stores a non-null callback locally first. The remote call then unregisters the namespace and
     * registers it again only if a callback was given, so a null callback leaves the namespace
     * unregistered while any old local map entry stays.
     */
    @Override
    public final o00OOO00_2 sendMessage(final String namespace, final CastApiHolder.MessageReceivedCallback messageReceivedCallback) {
        CastHelpers.checkNamespace(namespace);
        if (messageReceivedCallback != null) {
            synchronized (this.messageCallbacksByNamespace) {
                this.messageCallbacksByNamespace.put(namespace, messageReceivedCallback);
            }
        }
        return this.OooOOOo(com.google.android.gms.common.api.internal.OooOO0O_2.OooO00o().OooO0O0((client, taskCompletionSource) -> {
            this.checkActiveConnection();
            ((DeviceControllerService) client.getService()).unregisterNamespace(namespace);
            if (messageReceivedCallback != null) {
                ((DeviceControllerService) client.getService()).registerNamespace(namespace);
            }
            taskCompletionSource.setResult(null);
        }).OooO0o0(8413).OooO00o());
    }
    
    /**
     * The id is drawn before checkConnected, so a failed check still uses up an id. The entry is
     * stored before sendMessage so a result that comes back at once finds it. A RemoteException
     * removes the entry and fails the task instead of being rethrown.
     */
    final void sendCustomMessage(final String ignoredId, final String namespace, final String message, final DeviceControllerClient client, final o00OOO0_2 taskCompletionSource) throws RemoteException {
        final long requestId = this.requestIdGenerator.incrementAndGet();
        this.checkConnected();
        try {
            this.pendingResultsById.put(requestId, taskCompletionSource);
            ((DeviceControllerService) client.getService()).sendMessage(namespace, message, requestId);
        }
        catch (RemoteException ex) {
            this.pendingResultsById.remove(requestId);
            taskCompletionSource.OooO0O0(ex);
        }
    }
    
    /**
     * Calls joinApplication and only then records the pending session; a RemoteException from that
     * call propagates and records nothing.
     */
    final void sendMessageInternal(final String appId, final String sessionId, final zzbu request, final DeviceControllerClient client, final o00OOO0_2 taskCompletionSource) throws RemoteException {
        this.checkConnected();
        ((DeviceControllerService) client.getService()).joinApplication(appId, sessionId, null);
        this.setPendingSessionResult(taskCompletionSource);
    }
    
    /**
     * As in sendMessageInternal, the launch is sent before the request is recorded, and
     * handleSessionResult or failPendingResult later completes it.
     */
    public final void launchApplication(final String appId, final LaunchOptions launchOptions, final DeviceControllerClient client, final o00OOO0_2 taskCompletionSource) throws RemoteException {
        this.checkConnected();
        ((DeviceControllerService) client.getService()).launchApplication(appId, launchOptions);
        this.setPendingSessionResult(taskCompletionSource);
    }
    
    /**
     * If a stop is already waiting, this request fails with status 2001 and the earlier one is
     * kept.
     */
    public final void stopSessionInternal(final String sessionId, final DeviceControllerClient client, final o00OOO0_2 taskCompletionSource) throws RemoteException {
        this.checkConnected();
        ((DeviceControllerService) client.getService()).stopApplication(sessionId);
        synchronized (this.resultLock) {
            if (this.pendingSecondaryResult != null) {
                taskCompletionSource.OooO0O0(statusToException(2001));
            }
            else {
                this.pendingSecondaryResult = taskCompletionSource;
            }
        }
    }
    
    /**
     * Runs without a connection check and passes the stored volume and mute along; the task
     * completes with null as soon as the service call returns.
     */
    public final void setMuteInternal(final boolean mute, final DeviceControllerClient client, final o00OOO0_2 taskCompletionSource) throws RemoteException {
        ((DeviceControllerService) client.getService()).setMute(mute, this.volume, this.mute);
        taskCompletionSource.setResult(null);
    }
    
    static {
        // clientBuilder must be assigned before CAST_API, which reads it; the constructor passes
        // CAST_API to super.
        clientBuilder = new CastClientBuilder();
        CAST_API = new com.google.android.gms.common.api.OooO00o_2<>("Cast.API_CXLESS", CastClient.clientBuilder, CastClientKeys.CLIENT_KEY);
        LOG = new CastLogger("CastClient");
        DEFAULT_STATE = 0;
    }
}
