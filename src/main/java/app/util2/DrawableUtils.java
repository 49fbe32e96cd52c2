/*
 * Builds drawables for skinning: solid colors parsed through ColorUtils, images loaded from file
 * paths, and selected/normal state lists. It also has two ways to recolor an existing drawable.
 */
package app.util2;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

import java.io.File;

public class DrawableUtils {

    public static Drawable createColorDrawable(String data, int defColor) {
        return new ColorDrawable(ColorUtils.parseColor(data, defColor));
    }

    /**
     * Returns null when the file is missing; Drawable.createFromPath can also return null for a
     * file it cannot decode.
     */
    public static Drawable createDrawableFromPath(String path) {
        File file = new File(path);
        if (file.exists()) {
            return Drawable.createFromPath(file.getAbsolutePath());
        }
        return null;
    }

    public static StateListDrawable createStateListDrawable(Drawable srcDrawable, Drawable dstDrawable) {
        StateListDrawable stateListDrawable
                = new StateListDrawable();

        // StateListDrawable uses the first entry that matches. The selected entry goes first so
        // that the empty wildcard after it does not cover selected views.
        stateListDrawable.addState(
                new int[]{android.R.attr.state_selected},
                dstDrawable);

        stateListDrawable.addState(
                new int[]{},
                srcDrawable);

        stateListDrawable.addState(
                new int[]{android.R.attr.state_enabled},
                srcDrawable);

        return stateListDrawable;
    }

    /**
     * A missing file passes a null drawable into the state list for that state.
     */
    public static StateListDrawable createStateListDrawableFromPaths(String srcPath, String selPath) {
        Drawable srcDrawable = createDrawableFromPath(srcPath);
        Drawable selDrawable = createDrawableFromPath(selPath);
        return createStateListDrawable(srcDrawable, selDrawable);
    }

    //方式一：包装后设置着色
    public static Drawable tintDrawable(Drawable drawable, int color) {
        // setTint is applied to the wrapper that DrawableCompat returns, so callers must use the
        // returned drawable.
        Drawable wrapped = DrawableCompat.wrap(drawable);
        wrapped.setTint(color);
        return wrapped;
    }

    //方式二：以SRC_IN模式染色，不能保留原有图片色值
    public static Drawable applyColorFilter(Drawable drawable, int color) {
        // Modifies the passed drawable itself. SRC_IN keeps its alpha shape and replaces every
        // visible pixel with the given color.
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return drawable;
    }
}
