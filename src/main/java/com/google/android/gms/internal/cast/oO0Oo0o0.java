/*
 * Tracks one analytics session for the receiver application and reports it through the listener
 * given to the constructor. The static entry points take this instance as their first argument.
 * One picks or builds the session for a receiver session id, one logs the end with an error code,
 * and others save the session to preferences or record app visibility. While it is scheduled, a
 * main-looper task reports the current session every five minutes and then re-posts itself. A
 * session matches only when its application id equals the configured receiver application id, and
 * it is reused only when its receiver session id also matches.
 */
package com.google.android.gms.internal.cast;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.CastDevice;

import cast.session.CastSession2;
import cast.session.SharedCastContext;

import logging.CastLogger;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;
import org.checkerframework.dataflow.qual.Pure;

import util.Checks;

@MainThread
public final class oO0Oo0o0 {
    private static final CastLogger OooOO0O = new CastLogger("ApplicationAnalytics");
    private final SharedPreferences OooO0o;
    /**
     * Receives each built event with a numeric code: 223 for the periodic report and 228 for a
     * session end.
     */
    private final o00OOOOo_2 OooO00o;
    private final j OooO0O0;
    /**
     * Built around this instance and handed out unchanged by OooO0OO.
     */
    private final oo0oO0 OooO0OO;
    /**
     * Bound to the main looper, so the periodic task runs on the main thread that the class
     * annotation requires.
     */
    private final Handler OooO0o0;
    // Logs the current analytics session and schedules itself again.
    private final Runnable OooO0Oo;
    // Whether the app is currently in the background.
    private boolean OooO;
    // When set, the analytics session is kept after the session has ended.
    private boolean OooOO0;
    @Nullable
    private CastSession2 OooO0oo;
    /**
     * Null until a session is picked or created, and cleared after a session end unless OooOO0 is
     * set.
     */
    @Nullable
    private oOOO00 OooO0oO;

    public oO0Oo0o0(SharedPreferences preferences, o00OOOOo_2 listener, Bundle bundle, String receiverMetricsId) {

        OooO0o = preferences;
        OooO00o = listener;
        OooO0O0 = new j(bundle, receiverMetricsId);
        OooO0OO = new oo0oO0(this);
        OooO0o0 = new o00O0OOO_2(Looper.getMainLooper());
        // Re-posts itself after each run, even when there is no session, so reporting continues
        // until OooOo00 removes the callback.
        OooO0Oo = () -> {
            oOOO00 session = OooO0oO;
            if (session != null) {
                b0 event = OooO0O0.OooO00o(session);
                OooO00o.OooO0Oo(event, 223);
            }
            OooOo0o();
        };
    }

    /**
     * OooOo0 first makes sure a matching session exists, creating one if needed, so the end event
     * is never built from a null session. The method then stops the periodic task and drops the
     * session unless OooOO0 asks to keep it.
     */
    static void OooOOO(oO0Oo0o0 analytics, int errorCode) {
        OooOO0O.debug("log session ended with error = %d", errorCode);
        analytics.OooOo0();
        b0 event = analytics.OooO0O0.OooO0o0(analytics.OooO0oO, errorCode);
        analytics.OooO00o.OooO0Oo(event, 228);
        analytics.OooOo00();
        if (!analytics.OooOO0)
            analytics.OooO0oO = null;
    }

    /**
     * Tries three sources in order. First the current session if it matches, then a session
     * restored from preferences if that matches, and otherwise a new one stamped with the
     * application id and the receiver session id.
     */
    static void OooOOOO(oO0Oo0o0 analytics, SharedPreferences preferences, String receiverSessionId) {
        if (analytics.OooOoO(receiverSessionId)) {
            OooOO0O.debug("Use the existing ApplicationAnalyticsSession if it is available and valid.");
            Checks.checkNotNull(analytics.OooO0oO);
            return;
        }
        // Replaces the current session even when the restore yields null, because the check below
        // then fails and a new session is built.
        analytics.OooO0oO = oOOO00.OooO0O0(preferences);
        if (analytics.OooOoO(receiverSessionId)) {
            OooOO0O.debug("Use the restored ApplicationAnalyticsSession if it is valid.");
            Checks.checkNotNull(analytics.OooO0oO);

            // Moves the id counter past the restored id so that later sessions cannot reuse it.
            // For example, a restored id of 1000 gives the next new session the id 1001.
            oOOO00.OooOO0o = analytics.OooO0oO.OooO0OO + 1L;
            return;
        }
        OooOO0O.debug("The restored ApplicationAnalyticsSession is not valid, create a new one.");
        boolean isBackgrounded = analytics.OooO;
        analytics.OooO0oO = oOOO00.OooO00o(isBackgrounded);
        Checks.checkNotNull(analytics.OooO0oO).OooO = analytics.OooO0oo != null && analytics.OooO0oo.isFollowSessionEnabled();
        Checks.checkNotNull(analytics.OooO0oO).OooO00o = OooOOoo();
        Checks.checkNotNull(analytics.OooO0oO).OooO0o0 = receiverSessionId;
    }

    static void OooOOOo(oO0Oo0o0 analytics) {
        // Throws NullPointerException when no analytics session exists, so call it only after a
        // session has been picked or created.
        analytics.OooO0oO.OooO0OO(analytics.OooO0o);
    }

    static void OooOOo(oO0Oo0o0 analytics, boolean backgrounded) {
        OooOO0O.debug("update app visibility to %s", backgrounded ? "background" : "foreground");
        analytics.OooO = backgrounded;

        if (analytics.OooO0oO != null) {
            // Also stored in the session so that a later save records the current visibility.
            analytics.OooO0oO.OooO0oo = backgrounded;
        }
    }

    public final oo0oO0 OooO0OO() {
        return OooO0OO;
    }

    static void OooO(oO0Oo0o0 analytics, CastSession2 castSession) {
        analytics.OooO0oo = castSession;
    }

    static SharedPreferences OooO00o(oO0Oo0o0 analytics) {
        return analytics.OooO0o;
    }

    static o00OOOOo_2 OooO0O0(oO0Oo0o0 analytics) {
        return analytics.OooO00o;
    }

    static oOOO00 OooO0Oo(oO0Oo0o0 analytics) {
        return analytics.OooO0oO;
    }

    static CastLogger OooO0o() {
        return OooOO0O;
    }

    static j OooO0o0(oO0Oo0o0 analytics) {
        return analytics.OooO0O0;
    }

    /**
     * Clears the current session regardless of the session passed in.
     */
    static void OooO0oo(oO0Oo0o0 analytics, oOOO00 session) {
        analytics.OooO0oO = null;
    }

    static void OooOO0(oO0Oo0o0 analytics, boolean keepSession) {
        analytics.OooOO0 = keepSession;
    }

    static void OooOO0O(oO0Oo0o0 analytics) {
        analytics.OooOo00();
    }

    static void OooOO0o(oO0Oo0o0 analytics) {
        analytics.OooOo0();
    }

    static void OooOOO0(oO0Oo0o0 analytics) {
        analytics.OooOo0O();
    }

    static void OooOOo0(oO0Oo0o0 analytics) {
        analytics.OooOo0o();
    }

    // Copies the receiver metrics id, capabilities and model name of the device.
    private final void OooOo(CastDevice device) {
        if (OooO0oO == null) {
            return;
        }
        OooO0oO.OooO0O0 = device.OooOooO();
        OooO0oO.OooO0o = device.OooOoo0();
        OooO0oO.OooO0oO = device.OooOo();
    }

    @EnsuresNonNull("analyticsSession")
    private final void OooOo0() {
        if (OooOoO0()) {
            CastDevice device = OooO0oo != null ? OooO0oo.getCastDevice() : null;
            // Device details are copied only when the receiver metrics id differs, and
            // capabilities and model name are refreshed together with it.
            if (device != null && !TextUtils.equals(OooO0oO.OooO0O0, device.OooOooO())) {
                OooOo(device);
            }
            Checks.checkNotNull(OooO0oO);
        } else {
            // Without a session that matches the application id, a new one is built from the cast
            // session, so on return the field is never null.
            OooOO0O.warn("The analyticsSession should not be null for logging. Create a dummy one.");
            OooOo0O();
        }
    }

    private final void OooOo00() {
        OooO0o0.removeCallbacks(OooO0Oo);
    }

    @EnsuresNonNull("analyticsSession")
    private final void OooOo0O() {
        OooOO0O.debug("Create a new ApplicationAnalyticsSession based on CastSession");
        boolean isAppBackgrounded = OooO;
        OooO0oO = oOOO00.OooO00o(isAppBackgrounded);

        Checks.checkNotNull(OooO0oO).OooO = OooO0oo != null && OooO0oo.isFollowSessionEnabled();
        Checks.checkNotNull(OooO0oO).OooO00o = OooOOoo();

        CastDevice device = OooO0oo == null ? null : OooO0oo.getCastDevice();
        if (device != null)
            OooOo(device);
        // The start type falls back to 0 when no cast session is set.
        Checks.checkNotNull(OooO0oO).OooOO0 = OooO0oo != null ? OooO0oo.getSessionStartType() : 0;
        Checks.checkNotNull(OooO0oO);
    }

    // Runs the logging task again in five minutes.
    private final void OooOo0o() {
        Checks.checkNotNull(OooO0o0).postDelayed(Checks.checkNotNull(OooO0Oo), 300000L);
    }

    private final boolean OooOoO(String receiverSessionId) {
        if (!OooOoO0()) {
            return false;
        }

        Checks.checkNotNull(OooO0oO);
        // A null receiver session id on either side counts as a mismatch, never as equal.
        if (receiverSessionId != null && OooO0oO.OooO0o0 != null && TextUtils.equals(OooO0oO.OooO0o0, receiverSessionId)) {
            return true;
        }

        OooOO0O.debug("The analytics session doesn't match the receiver session ID %s.", receiverSessionId);

        return false;
    }

    @EnsuresNonNullIf(expression = "analyticsSession", result = true)
    private final boolean OooOoO0() {
        if (OooO0oO == null) {
            OooOO0O.debug("The analytics session is null when matching with application ID.");
            return false;
        }
        String applicationId = OooOOoo();
        // A null application id on either side means no match, so a session without an application
        // id is never reused.
        if (applicationId != null && OooO0oO.OooO00o != null && TextUtils.equals(OooO0oO.OooO00o, applicationId)) {
            Checks.checkNotNull(OooO0oO);
            return true;
        }

        OooOO0O.debug("The analytics session doesn't match the application ID %s", applicationId);

        return false;
    }

    @Pure
    private static String OooOOoo() {
        return Checks.checkNotNull(SharedCastContext.getInstance()).getOptions().getReceiverApplicationId();
    }
}
