/*
 * Converts color strings into color ints and ColorStateLists. parseColor is the single parsing
 * point, with a caller-supplied default.
 */
package app.util2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtils {

    private static ColorStateList singleColorStateList(int color) {
        // An empty state set matches every state, so the list has one color for all states.
        return newColorStateList(new int[][]{new int[0]}, new int[]{color});
    }

    public static ColorStateList parseColorStateList(String data, int defColor) {
        return singleColorStateList(parseColor(data, defColor));
    }

    private static ColorStateList newColorStateList(int[][] states, int[] colors) {
        return new ColorStateList(states, colors);
    }

    public static ColorStateList selectorColorStateList(int norColor, int selColor) {
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{};

        // ColorStateList takes the first spec that matches. The empty wildcard spec must therefore
        // stay last, or the selected color would never apply.
        int[] colors = new int[]{selColor, norColor};

        return new ColorStateList(states, colors);

    }

    /**
     * Empty or null input, or any format that Color.parseColor rejects, returns defColor. For
     * example "#FF0000" gives 0xFFFF0000 and "abc" gives defColor.
     */
    public static int parseColor(String color, int defColor) {
        int result;
        if (!TextUtils.isEmpty(color)) {
            try {
                result = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                result = defColor;
            }
        } else {
            result = defColor;
        }
        return result;
    }
}
