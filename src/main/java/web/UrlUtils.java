/*
 * Turns relative API paths into absolute URLs through NetworkApi, and passes null, empty and http
 * or https URLs through untouched.
 */
package web;

import android.text.TextUtils;

import network.NetworkApi;

public class UrlUtils {
    /** A path on the API server becomes its full URL; a full URL stays as it is. */
    public static String buildUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return NetworkApi.url(url).toString();
    }
}
