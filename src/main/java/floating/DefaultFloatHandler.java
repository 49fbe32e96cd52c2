/*
 * Moves a page's player view into an overlay window and back. showFloatPlayer records the view's
 * parent, index and layout params, detaches it and adds it to the window manager as a half-width
 * 16:9 window in the bottom end corner, then switches the player's controller. restore reverses
 * this using the saved slot. Only one view floats at a time, and floating marks whether one does.
 */
package floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.galvivo.player.BaseVideoPlayerView;

import container.PlayerContainer;
import floatplayer.FloatPlayerHandler;

/**
 * Shows a player in a small window over other apps with the float controller, and puts it back
 * where it was.
 */
public class DefaultFloatHandler implements FloatPlayerHandler {
    private static final DefaultFloatHandler instance = new DefaultFloatHandler();
    /**
     * Non-null exactly while a view is in the float window; it also guards against a second float.
     */
    private View floating;
    /**
     * parent, index and params record where the view lived so that restore can put it back in the
     * same place.
     */
    private ViewGroup parent;
    private int index;
    private ViewGroup.LayoutParams params;

    public static DefaultFloatHandler getInstance() {
        return instance;
    }

    @Override
    public void showFloatPlayer(PlayerContainer container) {
        View view = container.getContentView();
        // Needs a content view that still sits in a ViewGroup, and does nothing while another view
        // is floating.
        if (view == null || floating != null || !(view.getParent() instanceof ViewGroup)) {
            return;
        }
        parent = (ViewGroup) view.getParent();
        index = parent.indexOfChild(view);
        params = view.getLayoutParams();
        // A view can have only one parent; it must leave its page before the window manager may
        // add it.
        parent.removeView(view);
        // Half the screen width at a 16:9 ratio: on a 1080 px wide screen the window is 540 × 303,
        // since 540 × 9 / 16 = 303.75 is truncated.
        int width = view.getResources().getDisplayMetrics().widthPixels / 2;
        // An application overlay window needs the permission to draw over other apps;
        // FLAG_NOT_FOCUSABLE leaves key input with whatever is underneath.
        WindowManager.LayoutParams window = new WindowManager.LayoutParams(width, width * 9 / 16,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        window.gravity = Gravity.END | Gravity.BOTTOM;
        windowManager(view).addView(view, window);
        floating = view;
        BaseVideoPlayerView player = container.getHivePlayer();
        player.setDlnaVisibility(false);
        // Switches the player to another controller mode; restore sets it back to 0.
        player.setupController(2);
        player.resume();
    }

    /** Takes the player out of the float window and back into its page. */
    public void restore(BaseVideoPlayerView player) {
        if (floating == null) {
            return;
        }
        windowManager(floating).removeView(floating);
        // Reinserted at its old index with its old layout params, so the page's layout is as
        // before.
        parent.addView(floating, index, params);
        // Cleared so that a later showFloatPlayer is accepted again.
        floating = null;
        player.setupController(0);
        player.getPlayerAdapter().restoreFromFloat();
    }

    private static WindowManager windowManager(View view) {
        // Uses the application context's window manager, so the overlay is not tied to one
        // activity's window.
        return (WindowManager) view.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
