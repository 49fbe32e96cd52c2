/*
 * Reads the platform dimension navigation_bar_height by name from any Context.
 */
package screen;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes of the screen's system bars.
 */
public class ScreenUtils {

    /** The system's navigation bar height in px; 0 without a context or when it has none. */
    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier gives 0 for an absent resource. Checking for it here keeps
        // getDimensionPixelSize from throwing NotFoundException.
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
