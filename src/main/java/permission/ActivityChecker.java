/*
 * Returns whether the app may draw overlays. When it may not, it opens the system
 * overlay-permission screen for this package and returns false at once, so the caller has to check
 * again later.
 */
package permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Checks that an activity may show a float window, and asks the user for it when not.
 */
public class ActivityChecker {

    public static boolean canShowFloat(Activity activity) {
        if (Settings.canDrawOverlays(activity)) {
            return true;
        }
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
        return false;
    }
}
