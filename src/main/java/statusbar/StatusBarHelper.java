/*
 * Fluent builder in which with() captures the activity, the setters record choices, and init
 * applies them in one pass. init must run after setContentView, because it reads the first child
 * of the content frame. It must also run before destroy, which sets the activity to null.
 */
package statusbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Sets up an activity's status bar: its colour, whether content fits below it, full screen.
 */
public class StatusBarHelper {
    private Activity activity;
    private int colorRes;
    private boolean fitsSystemWindows;
    private boolean fullScreen;

    public static StatusBarHelper with(Activity activity) {
        StatusBarHelper helper = new StatusBarHelper();
        helper.activity = activity;
        return helper;
    }

    public StatusBarHelper statusBarColor(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public StatusBarHelper fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public StatusBarHelper fullScreen() {
        this.fullScreen = true;
        return this;
    }

    public void init() {
        // 0 means no colour was chosen, so the current status bar colour is kept.
        if (colorRes != 0) {
            activity.getWindow().setStatusBarColor(activity.getColor(colorRes));
        }
        // The first child of the content frame is the layout given to setContentView. Unless
        // fitsSystemWindows(true) was called, it is set to false, overriding the layout's own
        // attribute.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (content != null) {
            content.setFitsSystemWindows(fitsSystemWindows);
        }
        if (fullScreen) {
            // Nothing here clears FLAG_FULLSCREEN, so calling init again without fullScreen does
            // not undo it.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void destroy() {
        activity = null;
    }
}
