/*
 * Gives hosted module fragments a platform dimension looked up by name at runtime, not through a
 * compiled resource id.
 */
package plugin;

import android.app.Activity;

/**
 * What a module's fragment needs from the screen hosting it.
 */
public class PluginFragmentFactory {
    /** The system navigation bar's height in pixels; 0 without an activity or a bar. */
    public static int getNavigationBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 for an absent resource, so the check avoids
        // Resources.NotFoundException.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
