/*
 * Abstract callback with empty default handlers for status changes, session state changes and
 * errors, so subclasses override only what they need.
 */
package cast.session;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.SessionState;

public abstract class SessionStateCallback {
    public void onSessionStatusChanged(int status, int code) {
    }

    public void onSessionStateChanged(int status, @NonNull SessionState sessionState) {
    }

    public void onSessionError(int status) {
    }

}
