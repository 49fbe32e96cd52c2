/*
 * Singleton that passes messages to mq.c under the fixed tag "[TTDownloaderLogger]", optionally
 * prefixed with an SDK name and version.
 */
package app.download.support;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.mq;

public class DownloadLogger {
	private static final String TAG_PREFIX = "[TTDownloaderLogger]";

	private static class SingletonHolder {
		/**
		 * Created once, when getInstance first loads the holder class.
		 */
		private static DownloadLogger instance = new DownloadLogger();
	}

	public static DownloadLogger getInstance() {
		return SingletonHolder.instance;
	}

	public void prepareSdkTag(String sdkName, String versionName, String data) {
		if (!TextUtils.isEmpty(sdkName) && !TextUtils.isEmpty(versionName)) {
			String.format("sdk:%s.%s:", sdkName, versionName);
		}
	}

	public void logTagged(String sdkName, String versionName, String message) {
		String content = "";
		// The prefix is added only when both name and version are non-empty; e.g. ("dl", "1.0",
		// "x") gives "sdk:dl.1.0:x", while an empty version gives just "x".
		if (!TextUtils.isEmpty(sdkName) && !TextUtils.isEmpty(versionName)) {
			content = String.format("sdk:%s.%s:", sdkName, versionName);
		}
		mq.c(TAG_PREFIX, content + message);
	}

	private DownloadLogger() {

	}
}
