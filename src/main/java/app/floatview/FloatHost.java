/*
 * Supplies an anchor View and play Uri; found by FloatViewFinder.findFloatHost.
 */
package app.floatview;

import android.net.Uri;
import android.view.View;

public interface FloatHost {
    View getFloatAnchorView();
    Uri getFloatPlayUri();
}
