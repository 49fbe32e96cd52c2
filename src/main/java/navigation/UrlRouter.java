/*
 * Starts a VIEW intent for a URL. It does nothing for a null activity or an empty URL.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a link with whatever app handles it.
 */
public class UrlRouter {
    public static void open(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // resolveActivity returns null when no installed app handles the intent, and startActivity
        // would throw ActivityNotFoundException in that case.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
