/*
 * Resolves colours, switches and numbers from the app's own resources through one shared instance.
 * getInteger returns a value's data only when the value is integer-typed, and getBoolean tests
 * that result for non-zero.
 */
package skin;

import android.content.Context;
import android.util.TypedValue;

import chat.net.AppContext;

/**
 * The skin's values, by the resource that names them. No skin package is loaded in this build,
 * so each value is the app's own resource: a colour, or a switch or number kept in one.
 */
public class SkinManager {
    private static final SkinManager instance = new SkinManager();

    public static SkinManager getInstance() {
        return instance;
    }

    public int getColor(Context context, int colorRes) {
        // Passing the theme lets colours that refer to theme attributes resolve; this overload
        // needs API 23.
        return context.getResources().getColor(colorRes, context.getTheme());
    }

    /** True when the resource's value is not zero; false for a resource without one. */
    public boolean getBoolean(int res) {
        return getInteger(res) != 0;
    }

    /** The resource's value as a number; 0 for a resource without one. */
    public int getInteger(int res) {
        TypedValue value = new TypedValue();
        try {
            // Passing true follows references to the final value. A missing id throws
            // NotFoundException, a RuntimeException, which gives 0.
            AppContext.getResources().getValue(res, value, true);
        } catch (RuntimeException e) {
            return 0;
        }
        // The integer range covers decimal, hex, boolean and colour values. So a true bool
        // resource gives non-zero, while a dimension or string gives 0.
        return value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT ? value.data : 0;
    }
}
