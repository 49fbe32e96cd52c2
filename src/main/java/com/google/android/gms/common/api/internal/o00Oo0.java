package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import app.tasks.TaskCompletionSource;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.UnsupportedApiCallException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class o00Oo0<O extends com.google.android.gms.common.api.OooO00o_2.OooO0o_2>
    implements com.google.android.gms.common.api.OooO0o_2.OooO00o_2,
        com.google.android.gms.common.api.OooO0o_2.OooO0O0_2 {

  /**
   * API calls waiting to be executed.
   */
  private final Queue<o00000O0_2> OooO0OO;

  /**
   * Listeners notified of the next connection result.
   */
  private final Set<apisupport.SignInListener> OooO0oO;

  /**
   * The currently registered listeners mapped to their listener keys.
   */
  private final Map<OooO0OO_2.OooO00o_2<?>, apisupport.Registration> OooO0oo;
  private final List<o00Ooo_2> OooOO0o;

  /**
   * The API client that is managed by this class instance.
   */
  @NotOnlyInitialized
  private final com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooO0Oo;

  /**
   * Key of the managed API; also used as the token of this client's handler messages.
   */
  private final apisupport.ApiKey<O> OooO0o0;
  private final OooOOOO OooO0o;
  private final int OooO;

  /**
   * Sign-in client, or null if the managed client does not require sign-in.
   */
  @Nullable
  private final apisupport.SignInClient OooOO0;

  final OooO0O0_2 OooOOOO;

  /**
   * Holds the {@link ConnectionResult} last stored for the underlying client. This must only be
   * accessed on the manager's handler thread.
   */
  @Nullable private ConnectionResult OooOOO0;
  private boolean OooOO0O;
  private int OooOOO;

  /**
   * Creates a new connection manager for one API client.
   *
   * @param manager The manager whose handler runs the work of this client.
   * @param api     The API whose client is created and managed here.
   */
  @WorkerThread
  public o00Oo0(OooO0O0_2 manager, com.google.android.gms.common.api.OooO0OO_2 api) {
    this.OooOOOO = manager;
    OooO0OO = new LinkedList<>();
    OooO0oO = new HashSet<>();
    OooO0oo = new HashMap<>();
    OooOO0o = new ArrayList<>();
    OooOOO0 = null;
    OooOOO = 0;

    // The client is built on the manager's handler looper and reports back to this instance.
    OooO0Oo = api.OooOo0O(OooO0O0_2.OooOOo(manager).getLooper(), this);

    OooO0o0 = api.OooOO0();
    OooO0o = new OooOOOO();
    OooO = api.OooOo0();

    if (OooO0Oo.OooO0oO()) {
      // The sign-in client only exists when OooO0oO() is true.
      OooOO0 = api.OooOo0o(OooO0O0_2.OooOOo0(manager), OooO0O0_2.OooOOo(manager));
    } else {
      OooOO0 = null;
    }
  }

  /**
   * Reschedules the periodic connection check.
   */
  private final void OooO() {
    // schedule the next check.
    OooO0O0_2.OooOOo(OooOOOO).removeMessages(12, OooO0o0);
    OooO0O0_2.OooOOo(OooOOOO)
        .sendMessageDelayed(
            OooO0O0_2.OooOOo(OooOOOO).obtainMessage(12, OooO0o0), OooO0O0_2.OooOOOo(OooOOOO));
  }

  /**
   * Checks if required Api {@link Feature}s are supported by this client.
   *
   * @param requiredFeatures The array of features which are required.
   * @return If all features are supported the return value is {@code null} otherwise the first
   *     unsupported feature is returned.
   */
  @Nullable
  @WorkerThread
  private final Feature OooO0O0(@Nullable Feature[] requiredFeatures) {
    if (requiredFeatures == null) {
      return null;
    }
    if (requiredFeatures.length == 0) {
      return null;
    }
    Feature[] availableFeatures = OooO0Oo.OooOOO0();
    if (availableFeatures == null) {
      availableFeatures = new Feature[0];
    }
    Map<String, Long> availableVersions = new ArrayMap<>(availableFeatures.length);
    for (Feature feature : availableFeatures) {
      // If a name appears twice among the available features, the later entry overwrites the
      // earlier one.
      availableVersions.put(feature.OooOOo0(), feature.OooOOoo());
    }
    for (Feature feature : requiredFeatures) {
      Long knownVersion = availableVersions.get(feature.OooOOo0());
      // A feature is missing when its name is absent or the available version is lower. For
      // example, required version 3 against available version 2 returns the required feature.
      if (knownVersion == null || knownVersion < feature.OooOOoo()) {
        return feature;
      }
    }
    return null;
  }

  /**
   * Notifies all listeners waiting for a connection result of the given result.
   *
   * @param result The ConnectionResult indicating the result.
   */
  @WorkerThread
  private final void OooO0OO(ConnectionResult result) {
    for (apisupport.SignInListener listener : OooO0oO) {
      String endpoint = null;
      // The endpoint is only passed for a result equal to ConnectionResult.OooO0oO; every other
      // result reaches the listeners with a null endpoint.
      if (checks.Equality.equal(result, ConnectionResult.OooO0oO)) {
        endpoint = OooO0Oo.OooO0OO();
      }
      listener.onConnectionResult(OooO0o0, result, endpoint);
    }
    // Listeners are notified once and then dropped; they must be added again through Oooo0O0 to
    // hear the next result.
    OooO0oO.clear();
  }

  /**
   * Fails all queued calls with the given status.
   */
  @WorkerThread
  private final void OooO0Oo(Status status) {
    checks.Conditions.checkHandlerThread(OooO0O0_2.OooOOo(OooOOOO));
    OooO0o0(status, null, false);
  }

  /**
   * Executes the queued calls while the client is connected.
   */
  @WorkerThread
  private final void OooO0o() {
    // Iterate over a copy, since executed calls are removed from the queue.
    List<o00000O0_2> queueCopy = new ArrayList<>(OooO0OO);
    int queueCopySize = queueCopy.size();
    for (int i = 0; i < queueCopySize; i++) {
      o00000O0_2 pendingCall = queueCopy.get(i);
      // Running a call can end the connection, so this is checked before each call. Calls not
      // reached stay queued for the next connection.
      if (!OooO0Oo.isConnected()) {
        return;
      }
      // Only calls that ran or were failed leave the queue; a call waiting for a missing feature
      // stays.
      if (OooOO0o(pendingCall)) {
        OooO0OO.remove(pendingCall);
      }
    }
  }

  /**
   * Resolves the queued calls with either an error status or an exception but not both.
   *
   * @param status The error status to complete the queued calls with.
   * @param exception The error exception to complete the queued calls with.
   * @param callOnlyIfPending If true, only calls whose type is 2 are finished; otherwise all
   *     queued calls are finished.
   */
  @WorkerThread
  private final void OooO0o0(
      @Nullable Status status, @Nullable Exception exception, boolean callOnlyIfPending) {
    checks.Conditions.checkHandlerThread(OooO0O0_2.OooOOo(OooOOOO));
    // Exactly one of status and exception must be non-null; passing both or neither throws before
    // any call is touched.
    if ((status == null) == (exception == null)) {
      throw new IllegalArgumentException("Status XOR exception should be null");
    }
    Iterator<o00000O0_2> iterator = OooO0OO.iterator();
    while (iterator.hasNext()) {
      o00000O0_2 pendingCall = iterator.next();
      // With callOnlyIfPending set, only calls whose OooO00o is 2 are finished; all others stay
      // queued.
      if (callOnlyIfPending && pendingCall.OooO00o != 2) {
        continue;
      }

      if (status != null) {
        pendingCall.OooO00o(status);
      } else {
        pendingCall.OooO0O0(exception);
      }

      // Removal goes through the iterator so the queue can shrink while it is being walked.
      iterator.remove();
    }
  }

  /** Handles a successful connection on the handler thread. */
  @WorkerThread
  private final void OooO0oO() {
    // Re-register listeners whose required features are available, then run the queued calls.
    OooOooO();
    OooO0OO(ConnectionResult.OooO0oO);
    OooOO0O();
    Iterator<apisupport.Registration> iterator = OooO0oo.values().iterator();
    while (iterator.hasNext()) {
      apisupport.Registration registration = iterator.next();
      // Registrations whose required features are not available are removed from the map instead
      // of being registered.
      if (OooO0O0(registration.registerMethod.getRequiredFeatures()) != null) {
        iterator.remove();
        continue;
      }
      try {
        registration.registerMethod.registerListener(OooO0Oo, new TaskCompletionSource<>());
      } catch (DeadObjectException e) {
        // A dead remote object is reported as suspension cause 3. The loop stops, and the
        // remaining registrations stay in the map.
        OooOo0(3);
        OooO0Oo.OooO00o("DeadObjectException thrown while calling register listener method.");
        break;
      } catch (RemoteException e) {
        // Any other remote failure drops only this registration.
        iterator.remove();
      }
    }

    OooO0o();
    OooO();
  }

  /**
   * Handles a suspended connection: marks the client as resuming and schedules the retries.
   */
  @WorkerThread
  private final void OooO0oo(int cause) {
    OooOooO();
    OooOO0O = true;
    // Both delayed messages carry OooO0o0 as their token, so OooOO0O can remove them while the
    // resuming flag is set.
    OooO0o.OooO0OO(cause, OooO0Oo.OooOOO());
    OooO0O0_2.OooOOo(OooOOOO)
        .sendMessageDelayed(
            Message.obtain(OooO0O0_2.OooOOo(OooOOOO), 9, OooO0o0),
            OooO0O0_2.OooOOO(OooOOOO));
    OooO0O0_2.OooOOo(OooOOOO)
        .sendMessageDelayed(
            Message.obtain(OooO0O0_2.OooOOo(OooOOOO), 11, OooO0o0),
            OooO0O0_2.OooOOOO(OooOOOO));
    OooO0O0_2.OooOoO0(OooOOOO).flush();
    for (apisupport.Registration registration : OooO0oo.values()) {
      registration.suspendCallback.run();
    }
  }

  @WorkerThread
  private final void OooOO0(o00000O0_2 call) {
    call.OooO0Oo(OooO0o, Oooo());
    try {
      call.OooO0OO(this);
    } catch (DeadObjectException e) {
      // A dead remote object is reported as suspension cause 1. The call still counts as handled,
      // so its caller removes it from the queue.
      OooOo0(1);
      OooO0Oo.OooO00o("DeadObjectException thrown while running ApiCallRunner.");
    }
  }
  
  @WorkerThread
  private final void OooOO0O() {
    // Pending messages 9 and 11 are only removed when the resuming flag is set.
    if (OooOO0O) {
      OooO0O0_2.OooOOo(OooOOOO).removeMessages(11, OooO0o0);
      OooO0O0_2.OooOOo(OooOOOO).removeMessages(9, OooO0o0);
      OooOO0O = false;
    }
  }

  @WorkerThread
  private final boolean OooOO0o(o00000O0_2 call) {
    if (!(call instanceof apisupport.FeatureAwareCall)) {
      OooOO0(call);
      return true;
    }
    apisupport.FeatureAwareCall featureAwareCall = (apisupport.FeatureAwareCall) call;
    Feature missingFeature = OooO0O0(featureAwareCall.getRequiredFeatures(this));
    if (missingFeature == null) {
      OooOO0(call);
      return true;
    }
    String name = OooO0Oo.getClass().getName();
    String featureString = missingFeature.OooOOo0();
    long featureVersion = missingFeature.OooOOoo();
    Log.w(
        "GoogleApiManager",
        name + " could not execute call because it requires feature (" + featureString + ", " + featureVersion + ").");
    // Calls sharing a missing feature share one o00Ooo_2 key, since indexOf matches by equals. For
    // a known key, only message 15 is restarted and message 16 keeps its original delay.
    if (OooO0O0_2.OooO0o0(OooOOOO) && featureAwareCall.shouldAutoResolve(this)) {
      o00Ooo_2 key = new o00Ooo_2(OooO0o0, missingFeature, null);
      int indexOfKey = OooOO0o.indexOf(key);
      if (indexOfKey >= 0) {
        o00Ooo_2 otherKey = OooOO0o.get(indexOfKey);
        OooO0O0_2.OooOOo(OooOOOO)
            .removeMessages(
                15, otherKey);
        OooO0O0_2.OooOOo(OooOOOO)
            .sendMessageDelayed(
                Message.obtain(OooO0O0_2.OooOOo(OooOOOO), 15, otherKey),
                OooO0O0_2.OooOOO(OooOOOO));
      } else {
        OooOO0o.add(key);
        OooO0O0_2.OooOOo(OooOOOO)
            .sendMessageDelayed(
                Message.obtain(OooO0O0_2.OooOOo(OooOOOO), 15, key),
                OooO0O0_2.OooOOO(OooOOOO));
        OooO0O0_2.OooOOo(OooOOOO)
            .sendMessageDelayed(
                Message.obtain(OooO0O0_2.OooOOo(OooOOOO), 16, key),
                OooO0O0_2.OooOOOO(OooOOOO));
        // A new feature request is reported as result code 2, first to the manager's failure
        // handler and otherwise through OooO0oO.
        ConnectionResult result = new ConnectionResult(2, null);
        if (!OooOOO0(result)) {
          OooOOOO.OooO0oO(result, OooO);
        }
      }

      // Returning false keeps the call queued until the feature request ends.
      return false;
    } else {
      // Without auto-resolution, the call fails at once and returns true so it leaves the queue.
      featureAwareCall.OooO0O0(new UnsupportedApiCallException(missingFeature));
      return true;
    }
  }

  /**
   * Disconnects the client if it is connected, has no registered listeners and no pending results.
   *
   * @param postTimeout whether to schedule the next check when the connection is kept
   * @return {@code true} iff the connection was timed out
   */
  @WorkerThread
  private final boolean OooOOO(boolean postTimeout) {
    checks.Conditions.checkHandlerThread(OooO0O0_2.OooOOo(OooOOOO));
    // Only a connected client with no registered listeners can be timed out.
    if (!OooO0Oo.isConnected() || OooO0oo.size() != 0) {
      return false;
    }
    // The connection is timed out when OooO0o.OooO0o0() returns false.
    if (!OooO0o.OooO0o0()) {
      OooO0Oo.OooO00o("Timing out service connection.");
      return true;
    }

    if (postTimeout) {
      OooO();
    }
    return false;
  }

  /**
   * Hands the {@link ConnectionResult} to the manager's failure handler if this API is tracked by
   * it.
   *
   * @param result The {@link ConnectionResult} to be handled.
   * @return True iff the result was handed over.
   */
  @WorkerThread
  private final boolean OooOOO0(@NonNull ConnectionResult result) {
    // The handler and the tracked key set are read under the shared lock from OooO0O0_2.OooOoo0().
    synchronized (OooO0O0_2.OooOoo0()) {
      if (OooO0O0_2.OooOo0O(OooOOOO) != null && OooO0O0_2.OooOooO(OooOOOO).contains(OooO0o0)) {
        OooO0O0_2.OooOo0O(OooOOOO).handleFailure(result, OooO);
        return true;
      }
      return false;
    }
  }

  /**
   * Runs the queued calls again for a pending feature request, connecting first if needed.
   */
  static void OooOoo0(o00Oo0 clientManager, o00Ooo_2 key) {
    // Nothing runs for a key that has already ended or while the client is resuming.
    if (clientManager.OooOO0o.contains(key) && !clientManager.OooOO0O) {
      if (clientManager.OooO0Oo.isConnected()) {
        clientManager.OooO0o();
      } else {
        clientManager.OooOooo();
      }
    }
  }  
  /**
   * Ends a pending feature request. All queued calls that require the feature fail with {@link
   * UnsupportedApiCallException}.
   */
  static void OooOoo(o00Oo0 clientManager, o00Ooo_2 key) {
    // remove returns false for a key that has already ended, so a second call does nothing.
    if (clientManager.OooOO0o.remove(key)) {
      OooO0O0_2.OooOOo(clientManager.OooOOOO).removeMessages(15, key);
      OooO0O0_2.OooOOo(clientManager.OooOOOO).removeMessages(16, key);
      Feature feature = o00Ooo_2.OooO00o(key);
      // Matching calls are collected first and removed afterwards, so the queue is not changed
      // while it is walked.
      List<o00000O0_2> array = new ArrayList<>(clientManager.OooO0OO.size());
      for (Object queued : clientManager.OooO0OO) {
        o00000O0_2 pendingCall = (o00000O0_2) queued;
        if (pendingCall instanceof apisupport.FeatureAwareCall) {
          Feature[] featureArray =
              ((apisupport.FeatureAwareCall) pendingCall).getRequiredFeatures(clientManager);
          if (featureArray != null && utils.ArrayHelper.contains(featureArray, feature)) {
            array.add(pendingCall);
          }
        }
      }
      
      int pendingCallsSize = array.size();
      for (int i = 0; i < pendingCallsSize; ++i) {
        o00000O0_2 pendingCall = array.get(i);
        clientManager.OooO0OO.remove(pendingCall);
        pendingCall.OooO0O0(new UnsupportedApiCallException(feature));
      }
    }
  }

  /**
   * Times out an idle connection; otherwise schedules the next check.
   */
  @WorkerThread
  public final boolean OooO00o() {
    return OooOOO(true);
  }

  /**
   * Called when the client connects; the work is done on the manager's handler thread.
   */
  @Override
  public final void OooOOOo(@Nullable Bundle data) {
    // On the handler's looper the work runs directly; on any other thread it is posted to that
    // handler.
    if (Looper.myLooper() == OooO0O0_2.OooOOo(OooOOOO).getLooper()) {
      OooO0oO();
    } else {
      OooO0O0_2.OooOOo(OooOOOO).post(new Oooo0_2(this));
    }
  }

  /**
   * Returns the stored connection result. Must only be called on the manager's handler thread.
   *
   * @return The stored {@link ConnectionResult} or null if none is stored.
   */
  @Nullable
  @WorkerThread
  public final ConnectionResult OooOOo() {
    checks.Conditions.checkHandlerThread(OooO0O0_2.OooOOo(OooOOOO));
    return OooOOO0;
  }

  @Override
  public final void OooOo0(int cause) {
    if (Looper.myLooper() == OooO0O0_2.OooOOo(OooOOOO).getLooper()) {
      OooO0oo(cause);
    } else {
      OooO0O0_2.OooOOo(OooOOOO).post(new o000oOoO_2(this, cause));
    }
  }

  @Override
  @WorkerThread
  public final void OooOo0O(@NonNull ConnectionResult result) {
    Oooo00o(result, null);
  }

  /**
   * Clears the stored {@link ConnectionResult}. This must only be called from the manager's
   * handler thread.
   */
  @WorkerThread
  public final void OooOooO() {
    checks.Conditions.checkHandlerThread(OooO0O0_2.OooOOo(OooOOOO));
    OooOOO0 = null;
  }

  /**
   * Connects the client if it is neither connected nor connecting.
   */
  @WorkerThread
  public final void OooOooo() {
    checks.Conditions.checkHandlerThread(OooO0O0_2.OooOOo(OooOOOO));
    // No new attempt is started while connected or while OooO0O0() reports true.
    if (OooO0Oo.isConnected() || OooO0Oo.OooO0O0()) {
      return;
    }
    try {
      int clientAvailability =
          OooO0O0_2.OooOoO0(OooOOOO)
              .getClientAvailability(
                  OooO0O0_2.OooOOo0(OooOOOO), OooO0Oo);
      // A non-zero availability code is treated as a connection failure and no connection is
      // attempted.
      if (clientAvailability != 0) {
        ConnectionResult result =
            new ConnectionResult(clientAvailability, null);
        String name = OooO0Oo.getClass().getName();
        Log.w("GoogleApiManager", "The service for " + name + " is not available: " + result.toString());
        Oooo00o(result, null);
        return;
      }
    } catch (IllegalStateException e) {
      // The exception is passed on as the cause, so it can become the failure of the queued calls.
      Oooo00o(new ConnectionResult(10), e);
      return;
    }
    // All good, let's attempt connection.
    o00oO0o_2 connectionCallbacks = new o00oO0o_2(OooOOOO, OooO0Oo, OooO0o0);
    if (OooO0Oo.OooO0oO()) {
      // OooOO0 is non-null here because the constructor creates it whenever OooO0oO() is true.
      checks.Conditions.checkNotNull(OooOO0).startSignIn(connectionCallbacks);
    }
    try {
      OooO0Oo.OooO0Oo(connectionCallbacks);
    } catch (SecurityException securityException) {
      // A SecurityException is reported as result code 10 with the exception as its cause.
      Oooo00o(new ConnectionResult(10), securityException);
    }
  }

  public final boolean Oooo() {
    return OooO0Oo.OooO0oO();
  }

  @WorkerThread
  public final void Oooo0(@NonNull ConnectionResult result) {
    checks.Conditions.checkHandlerThread(OooO0O0_2.OooOOo(OooOOOO));

    OooO0Oo.OooO00o("onSignInFailed for " + OooO0Oo.getClass().getName() + " with " + result);
    Oooo00o(result, null);
  }

  /** Stores an API call in the queue if not connected and tries to execute it if connected. */
  @WorkerThread
  public final void Oooo000(o00000O0_2 call) {
    checks.Conditions.checkHandlerThread(OooO0O0_2.OooOOo(OooOOOO));
    if (OooO0Oo.isConnected()) {
      // The check is rescheduled only when the call ran; a call waiting for a feature is queued
      // instead.
      if (OooOO0o(call)) {
        OooO();
        return;
      }
      OooO0OO.add(call);
      return;
    }

    OooO0OO.add(call);

    // A stored result whose OooOo0O() is true is reported again instead of starting a new
    // connection.
    if (OooOOO0 != null && OooOOO0.OooOo0O()) {
      // Report the stored result instead of connecting.
      Oooo00o(OooOOO0, null);
    } else {
      OooOooo();
    }
  }

  /** Starts resolving the failed connection. */
  @WorkerThread
  public final void Oooo00o(@NonNull ConnectionResult result, @Nullable Exception cause) {
    checks.Conditions.checkHandlerThread(OooO0O0_2.OooOOo(OooOOOO));
    @Nullable apisupport.SignInClient signInClient = this.OooOO0;
    if (signInClient != null) {
      signInClient.stopSignIn();
    }
    OooOooO();

    OooO0O0_2.OooOoO0(OooOOOO).flush();

    OooO0OO(result);
    // For a service.ServiceClient, any result code except 24 sets the manager flag and posts
    // message 19 after 300000 ms, which is 5 minutes.
    if (OooO0Oo instanceof service.ServiceClient && result.OooOOo0() != 24) {
      OooO0O0_2.OooOooo(OooOOOO, true);
      Handler handler =
          OooO0O0_2.OooOOo(OooOOOO);
      handler.sendMessageDelayed(handler.obtainMessage(19), 300000L);
    }
    // Code 4 fails every queued call with the OooOo00() status, and no result is stored.
    if (result.OooOOo0() == 4) {
      OooO0Oo(OooO0O0_2.OooOo00());
      return;
    }

    // With nothing queued, the result is kept so the next call reports it instead of reconnecting.
    if (OooO0OO.isEmpty()) {
      OooOOO0 = result;
      return;
    }
    if (cause != null) {
      checks.Conditions.checkHandlerThread(OooO0O0_2.OooOOo(OooOOOO));
      OooO0o0(null, cause, false);
      return;
    }
    if (!OooO0O0_2.OooO0o0(OooOOOO)) {
      Status status = OooO0O0_2.OooOo0(OooO0o0, result);
      OooO0Oo(status);
      return;
    }

    // Only calls of type 2 fail here; any others stay queued while the failure is resolved.
    OooO0o0(OooO0O0_2.OooOo0(OooO0o0, result), null, true);
    if (OooO0OO.isEmpty()) {
      return;
    }
    if (OooOOO0(result)) {
      return;
    }
    // A true return means the manager has taken over the failure.
    if (OooOOOO.OooO0oO(result, OooO)) {
      return;
    }

    // Code 18 marks the client as resuming; a resuming client retries later, otherwise the
    // queued calls fail.
    if (result.OooOOo0() == 18) {
      OooOO0O = true;
    }

    // A resuming client retries after the OooOOO delay via message 9 instead of failing the queue.
    if (OooOO0O) {
      OooO0O0_2.OooOOo(OooOOOO)
          .sendMessageDelayed(
              Message.obtain(OooO0O0_2.OooOOo(OooOOOO), 9, OooO0o0),
              OooO0O0_2.OooOOO(OooOOOO));
      return;
    }

    Status status = OooO0O0_2.OooOo0(OooO0o0, result);
    OooO0Oo(status);
  }

  @WorkerThread
  final int OooOOo0() {
    return this.OooOOO;
  }

  /**
   * Adds a listener that is notified of the next connection result.
   */
  @WorkerThread
  public final void Oooo0O0(apisupport.SignInListener callback) {
    checks.Conditions.checkHandlerThread(OooO0O0_2.OooOOo(OooOOOO));
    OooO0oO.add(callback);
  }

  @WorkerThread
  final void Oooo00O() {
    this.OooOOO += 1;
  }

  @WorkerThread
  public final void Oooo0OO() {
    checks.Conditions.checkHandlerThread(OooO0O0_2.OooOOo(OooOOOO));
    if (OooOO0O) {
      // let's try again.
      OooOooo();
    }
  }

  /**
   * Times out a connection that is still resuming and fails the queued calls.
   */
  @WorkerThread
  public final void Oooo0o() {
    checks.Conditions.checkHandlerThread(OooO0O0_2.OooOOo(OooOOOO));
    if (!OooOO0O) {
      return;
    }
    OooOO0O();
    Status status;
    status =
        OooO0O0_2.OooOOoo(OooOOOO).isGooglePlayServicesAvailable(OooO0O0_2.OooOOo0(OooOOOO)) == 18
            ? new Status(21, "Connection timed out waiting for Google Play services update to complete.")
            : new Status(22, "API failed to connect while resuming due to an unknown error.");
    OooO0Oo(status);
    OooO0Oo.OooO00o("Timing out connection while resuming.");
  }

  /**
   * Fails the queued calls, unregisters all listeners and reports result code 4 to the waiting
   * listeners.
   */
  @WorkerThread
  public final void Oooo0o0() {
    checks.Conditions.checkHandlerThread(OooO0O0_2.OooOOo(OooOOOO));
    OooO0Oo(OooO0O0_2.OooOo00);
    OooO0o.OooO0Oo();

    // A copy of the keys is iterated, so changes to the map during the loop don't affect it.
    for (OooO0OO_2.OooO00o_2<?> registration :
        OooO0oo.keySet().toArray(new OooO0OO_2.OooO00o_2[0])) {
      Oooo000(new o00000_2(registration, new TaskCompletionSource<>()));
    }
    // Waiting listeners receive result code 4 after the calls for each registered key are queued.
    OooO0OO(new ConnectionResult(4));
    if (OooO0Oo.isConnected()) {
      OooO0Oo.OooOO0O(new o00O0O_2(this));
    }
  }

  final boolean Oooo0oo() {
    return OooO0Oo.isConnected();
  }

  public final int OooOOOO() {
    return this.OooO;
  }

  public final Map<OooO0OO_2.OooO00o_2<?>, apisupport.Registration> OooOo() {
    return OooO0oo;
  }

  public final com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooOo00() {
    return OooO0Oo;
  }

  // Accessors used by other classes of this package.
  static com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooOOoo(o00Oo0 clientManager) {
    return clientManager.OooO0Oo;
  }

  static apisupport.ApiKey OooOo0o(o00Oo0 clientManager) {
    return clientManager.OooO0o0;
  }

  static void OooOoO(o00Oo0 clientManager) {
    clientManager.OooO0oO();
  }

  static void OooOoO0(o00Oo0 clientManager, Status status) {
    clientManager.OooO0Oo(status);
  }

  static void OooOoOO(o00Oo0 clientManager, int cause) {
    clientManager.OooO0oo(cause);
  }

  static boolean Oooo0oO(o00Oo0 clientManager, boolean postTimeout) {
    return clientManager.OooOOO(false);
  }
}
