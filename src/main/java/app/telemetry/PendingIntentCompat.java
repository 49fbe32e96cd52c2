/*
 * Sets a mutable PendingIntent flag once at class load according to platform level, and provides a
 * thin wrapper over PendingIntent.getActivity.
 */
package app.telemetry;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * Stores flags to be used with {@link PendingIntent}.
 */
public final class PendingIntentCompat {

    /**
     * Indicates that the filled-in Intent should be treated as mutable.
     */
    public static final int MUTABLE_FLAG;

    static {
        int api = Build.VERSION.SDK_INT;
        // SDK_INT 31 or higher yields FLAG_MUTABLE; SDK_INT 30 yields it only for a one-letter
        // preview codename from S to Z, so "REL" yields 0.
        if (api >= Build.VERSION_CODES.S || (api >= Build.VERSION_CODES.R && Build.VERSION.CODENAME.length() == 1
                && Build.VERSION.CODENAME.charAt(0) >= 'S' && Build.VERSION.CODENAME.charAt(0) <= 'Z')) {
            MUTABLE_FLAG = PendingIntent.FLAG_MUTABLE;
        } else {
            MUTABLE_FLAG = 0;
        }
    }

    public static PendingIntent getActivityPendingIntent(Context context, int requestCode,
                                                         @NonNull Intent intent, int flags) {
        // Flags are passed through unchanged, so callers must OR in MUTABLE_FLAG themselves.
        return PendingIntent.getActivity(context, requestCode, intent, flags);

    }
}
