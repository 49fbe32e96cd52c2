/*
 * Opens a deep link by passing it, with the activity, to UrlRouter.
 */
package chat.net;

import android.app.Activity;

import navigation.UrlRouter;

public class DeepLinkHandler {
    public static void handle(Activity activity, String link) {
        UrlRouter.open(activity, link);
    }
}
