/*
 * Tracks callbacks for permission requests in a synchronized map keyed by the request time in
 * milliseconds. requestPermissions stores the callback and passes the key and permissions to
 * TTDelegateActivity.OooOOO0. notifyCompleted or notifyCompletedWithData later removes the
 * callback for that key and calls it, so each stored callback runs at most once.
 */
package app.download.support;

import android.text.TextUtils;

import app.config2.DownloadSdkConfig;

import com.ss.android.downloadlib.activity.TTDelegateActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PendingCallbackRegistry {

	private static Map<String, Callback> pendingCallbacks = Collections.synchronizedMap(new HashMap<String, Callback>());

	public interface Callback {
		void onReceive(String content);

		void onCallback();
	}

	public static boolean hasPermission(String permission) {
		return DownloadSdkConfig.getDataStrategy().hasPermission(DownloadSdkConfig.getContext(), permission);
	}

	public static void requestPermissions(String[] permissions, Callback callback) {
		// A null or empty permission list returns before anything is stored, so its callback is
		// never called.
		if (permissions == null || permissions.length <= 0) {
			return;
		}
		// Two requests in the same millisecond share a key, and the later callback replaces the
		// earlier one in the map.
		String key = String.valueOf(System.currentTimeMillis());
		putCallback(key, callback);
		TTDelegateActivity.OooOOO0(key, permissions);
	}

	public static void notifyCompletedWithData(String key, String data) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		Callback callback = takeCallback(key);
		if (callback == null) {
			return;
		}
		callback.onReceive(data);
	}

	public static void notifyCompleted(String key) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		Callback callback = takeCallback(key);
		if (callback == null) {
			return;
		}
		callback.onCallback();
	}

	private static Callback takeCallback(String key) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		return pendingCallbacks.remove(key);
	}

	private static void putCallback(String key, Callback callback) {
		if (TextUtils.isEmpty(key) || callback == null) {
			return;
		}
		pendingCallbacks.put(key, callback);
	}
}
