/*
 * Holds the fields of one analytics session and copies them to and from SharedPreferences. A new
 * session takes its id from a static counter, which OooO00o advances after each creation, while a
 * restored session keeps its stored id. The constructor is private, so instances come only from
 * the two static factories.
 */
package com.google.android.gms.internal.cast;

import android.content.SharedPreferences;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import logging.CastLogger;

@MainThread
public final class oOOO00 {

    private static final CastLogger OooOO0O = new CastLogger("ApplicationAnalyticsSession");
    // Id given to the next session that is created.
    public static long OooOO0o = System.currentTimeMillis();
    // Whether the output switcher is enabled.
    public boolean OooO;
    // Receiver application id.
    public String OooO00o;
    // Receiver metrics id of the device.
    @Nullable
    public String OooO0O0;
    // Analytics session id.
    public long OooO0OO = OooOO0o;
    // Event sequence number.
    public int OooO0Oo = 1;
    // Receiver session id.
    public String OooO0o0;
    // Device capabilities.
    public int OooO0o;
    // Device model name.
    public String OooO0oO;
    // Session start type.
    public int OooOO0;
    // Whether the app is in the background.
    public boolean OooO0oo;

    @Nullable
    public static oOOO00 OooO0O0(@Nullable SharedPreferences preferences) {
        if (preferences == null) {
            return null;
        }

        // The visibility and output switcher flags are read before any key check and default to
        // false.
        boolean appBackgrounded = preferences.getBoolean("is_app_backgrounded", false);
        oOOO00 analyticsSession = new oOOO00(appBackgrounded);
        analyticsSession.OooO = preferences.getBoolean("is_output_switcher_enabled", false);
        // Each of the five required keys must be present or the whole restore returns null. The
        // empty-string and zero defaults on these reads therefore never become a required field's
        // value.
        if (!preferences.contains("application_id")) return null;
        analyticsSession.OooO00o = preferences.getString("application_id", "");
        if (!preferences.contains("receiver_metrics_id")) return null;
        analyticsSession.OooO0O0 = preferences.getString("receiver_metrics_id", "");
        if (!preferences.contains("analytics_session_id")) return null;
        analyticsSession.OooO0OO = preferences.getLong("analytics_session_id", 0L);
        if (!preferences.contains("event_sequence_number")) return null;
        analyticsSession.OooO0Oo = preferences.getInt("event_sequence_number", 0);

        if (!preferences.contains("receiver_session_id")) return null;
        analyticsSession.OooO0o0 = preferences.getString("receiver_session_id", "");
        // Capabilities, model name and start type are optional and fall back to 0, an empty string
        // and 0.
        analyticsSession.OooO0o = preferences.getInt("device_capabilities", 0);
        analyticsSession.OooO0oO = preferences.getString("device_model_name", "");
        analyticsSession.OooOO0 = preferences.getInt("analytics_session_start_type", 0);
        return analyticsSession;
    }

    public final void OooO0OO(@Nullable SharedPreferences preferences) {
        if (preferences == null) return;
        OooOO0O.debug("Save the ApplicationAnalyticsSession to SharedPreferences %s", preferences);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("application_id", OooO00o);
        // Putting a null string removes the key instead of storing it. A session saved with a null
        // application id, receiver metrics id or receiver session id therefore fails to restore
        // later.
        editor.putString("receiver_metrics_id", OooO0O0);
        editor.putLong("analytics_session_id", OooO0OO);
        editor.putInt("event_sequence_number", OooO0Oo);
        editor.putString("receiver_session_id", OooO0o0);
        editor.putInt("device_capabilities", OooO0o);
        editor.putString("device_model_name", OooO0oO);
        editor.putInt("analytics_session_start_type", OooOO0);
        editor.putBoolean("is_app_backgrounded", OooO0oo);
        editor.putBoolean("is_output_switcher_enabled", OooO);
        // apply changes the in-memory preferences at once, writes to disk in the background and
        // reports no success result.
        editor.apply();
    }

    private oOOO00(boolean appBackgrounded) {
        this.OooO0oo = appBackgrounded;
    }

    public static oOOO00 OooO00o(boolean appBackgrounded) {
        // The session's id is the counter value read at construction, and the counter then
        // advances. With a counter of 500, this session gets 500 and the next one gets 501.
        oOOO00 session = new oOOO00(appBackgrounded);
        OooOO0o = OooOO0o + 1L;
        return session;
    }
}
