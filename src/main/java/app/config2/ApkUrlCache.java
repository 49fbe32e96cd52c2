package app.config2;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.mq;
import com.ss.android.socialbase.downloader.e.an;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.download.ad.AdModelInfo;

public class ApkUrlCache {
    /**
     * Maps each URL to its .apk file name, filled by parseApkFileName. urlToKey maps each URL to
     * its download key. removeByValue drops a URL from both maps together.
     */
    private final ConcurrentHashMap<String, String> urlToFileName = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, String> urlToKey = new ConcurrentHashMap<>();

    private ApkUrlCache() {}

    // 静态内部类实现单例，支持懒加载
    public static class SingletonHolder {
        private static ApkUrlCache instance = new ApkUrlCache();
    }

    public static ApkUrlCache getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Extracts the last path segment of an https URL and stores it if it has an .apk extension.
     *
     * @param url The URL to process
     * @return The extracted file name, or null if the URL is not an https .apk URL
     */
    private String parseApkFileName(String url) {
        // A URL without a path segment makes endsWith throw. That exception is logged and null is
        // returned.
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String lastPathSegment = uri.getLastPathSegment();
            if (TextUtils.equals("https", scheme) && lastPathSegment.endsWith(".apk")) {
                urlToFileName.put(url, lastPathSegment);
                return lastPathSegment;
            }
        } catch (Exception e) {
            mq.d(e);
        }
        return null;
    }

    /**
     * Looks up a cached download key for the given URL.
     * A key cached for another URL with the same APK file name takes precedence over the URL's
     * own key.
     *
     * @param url The URL to look up
     * @return The cached key or null if not found
     */
    public String findCachedValue(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (urlToKey.isEmpty()) {
            return null;
        }

        String fileName = parseApkFileName(url);

        // If the current APK file name matches a cached file name, reuse the corresponding key
        if (fileName != null && urlToFileName.containsValue(fileName)) {
            // Iteration order is unspecified. When several URLs share a file name, any of their
            // keys may be chosen, including the current URL's own. URLs without a key are skipped.
            for (Map.Entry<String, String> entry : urlToFileName.entrySet()) {
                if (TextUtils.equals(entry.getValue(), fileName) && urlToKey.containsKey(entry.getKey())) {
                    String value = urlToKey.get(entry.getKey());

                    // Create a mapping from the current URL to the matched key and file name
                    urlToKey.put(url, value);
                    if (!urlToFileName.containsKey(url)) {
                        urlToFileName.put(url, fileName);
                    }
                    return value;
                }
            }
        }

        return urlToKey.get(url);
    }

    /**
     * 缓存下载key
     * @param downloadInfo
     * @return 返回新的key
     */
    public String cacheDownloadKey(AdModelInfo downloadInfo) {
        // Non-https or non-.apk URLs return null and cache nothing.
        String fileName = parseApkFileName(downloadInfo.d());
        if (fileName == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        // The key is computed from the file name concatenated with he().
        String key = an.u(fileName + downloadInfo.he());
        urlToKey.put(downloadInfo.d(), key);
        return key;
    }

    /**
     * Removes every URL mapped to this key, together with its file name. Removing through the
     * iterator is permitted on ConcurrentHashMap during traversal.
     */
    public void removeByValue(String keyToRemove) {
        Iterator<Map.Entry<String, String>> iterator = urlToKey.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (TextUtils.equals(entry.getValue(), keyToRemove)) {
                iterator.remove();
                urlToFileName.remove(entry.getKey());
            }
        }
    }

    /**
     * The first key stored for a URL is kept, and later calls for the same URL do nothing. Null or
     * empty arguments are ignored.
     */
    public void addMapping(String key, String downloadUrl) {
        if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(key)) {
            if (!urlToKey.containsKey(downloadUrl)) {
                urlToKey.put(downloadUrl, key);
            }
        }
    }
}
