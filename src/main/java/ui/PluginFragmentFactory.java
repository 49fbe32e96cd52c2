package ui;

import android.app.Activity;

/**
 * What a fragment needs to know of the activity that hosts it.
 */
public class PluginFragmentFactory {
    /** The height of the navigation bar below the host's content, 0 where there is none. */
    public static int getBottomInset(Activity activity) {
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
