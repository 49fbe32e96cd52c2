/*
 * Static event-logging entry points: logMessage and logTag fill the missing tag and extra with
 * null and call logEvent, and each of the three three-argument methods calls
 * DownloadSdkConfig.getStatusCallback().
 */
package app.download.support;

import app.config2.DownloadSdkConfig;

import org.json.JSONObject;

public class EventLogger {
	public static void logMessage(String message) {
		logEvent(null, message, null);
	}

	public static void logTag(String tag, String message) {
		logEvent(tag, message, null);
	}

	public static void logEvent(String tag, String message, JSONObject extra) {
		DownloadSdkConfig.getStatusCallback();
	}

	public static void logEventWithExtra(String tag, String message, JSONObject extra) {
		DownloadSdkConfig.getStatusCallback();
	}

	public static void logEventDetail(String tag, String message, JSONObject extra) {
		DownloadSdkConfig.getStatusCallback();
	}
}
