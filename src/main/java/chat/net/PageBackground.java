/*
 * Sets a view's background from skin values looked up through SkinManager.
 */
package chat.net;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import skin.SkinManager;

/**
 * Page backgrounds from the skin.
 */
public class PageBackground {

    /**
     * With the skin's gradient switch on, a gradient from the start to the end colour in the
     * skin's direction (GradientDrawable.Orientation, by index); otherwise the plain colour.
     */
    public static void applyPageBackground(View view, int gradientSwitch, int colorRes, int gradientDirection,
                                           int gradientStart, int gradientEnd) {
        // A null view is ignored, so callers need not check before calling.
        if (view == null) {
            return;
        }
        SkinManager skin = SkinManager.getInstance();
        if (skin.getBoolean(gradientSwitch)) {
            GradientDrawable.Orientation[] orientations = GradientDrawable.Orientation.values();
            // The direction index is taken as an absolute value modulo the eight orientations, so
            // any integer picks one; 9 and -9 both give index 1.
            view.setBackground(new GradientDrawable(orientations[Math.abs(skin.getInteger(gradientDirection)) % orientations.length],
                    new int[]{skin.getColor(view.getContext(), gradientStart), skin.getColor(view.getContext(), gradientEnd)}));
        } else {
            // Colours are resolved against the view's own context.
            view.setBackgroundColor(skin.getColor(view.getContext(), colorRes));
        }
    }
}
