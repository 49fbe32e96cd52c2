package app.download.check;

import android.net.Uri;

import uri.UriSupport;

/**
 * 对 {@link uri.UriSupport} 的适配
 */
public class UriUtils {

    /**
     * 检查 uri 是否可用
     * @param uri {@link Uri} to check.
     * @return If this {@link Uri} is available.
     */
    public static boolean isValidUri(Uri uri) {
        // Adds no checks of its own; the result is exactly UriSupport's.
        return UriSupport.isSupported(uri);
    }

}
