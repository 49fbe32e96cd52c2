/*
 * Reads download, cleanup and install-detection values from the SDK-wide settings JSON and from
 * objects returned by d.d and d.b. A download id, an ad model, an AppState or a completion event
 * chooses which of these sources is read. Switch getters treat only the value 1 as on. The three
 * market-install-finish switches read the global JSON first and the per-item source second, so
 * either source can turn a switch on. getSettingsFor picks the per-item source by falling back
 * from download id to the global ad JSON to the state's own settings.
 */
package app.download.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.android.socialbase.downloader.uo.d;

import app.config2.DownloadSdkConfig;

import admodel.AdModelInfo;

import downloadmodel.AppState;
import downloadmodel.DownloadCompletedEvent;

import org.json.JSONObject;

public class AppInstallConfig {
	/**
	 * optJSONObject returns null when the settings have no "ad" key or its value is not a JSON
	 * object.
	 */
	@Nullable
	public static JSONObject getAdConfig() {
		return DownloadSdkConfig.getSettings().optJSONObject("ad");
	}

	@NonNull
	public static d getAdSettings(AdModelInfo adModelInfo) {
		// adConfig is null for a null adModelInfo and is passed to d.d unchanged.
		JSONObject adConfig = resolveAdConfig(adModelInfo);
		return d.d(adConfig);
	}

	public static JSONObject resolveAdConfig(AdModelInfo adModelInfo) {
		if (adModelInfo == null) {
			return null;
		}
		// With global settings on, the SDK settings and the ad's own JSON are combined by
		// AppUtils.mergeJson; otherwise global keys are not seen at all.
		if (adModelInfo.usesGlobalSettings()) {
			return AppUtils.mergeJson(DownloadSdkConfig.getSettings(), adModelInfo.getSettingsJson());
		} else {
			return adModelInfo.getSettingsJson();
		}
	}

	public static boolean isCleanAppCacheDirEnabled(int downloadId) {
		// Only the value 1 turns this on; 0, 2 or any other number counts as off.
		return d.d(downloadId).d("clean_app_cache_dir", 0) == 1;
	}

	public static boolean isCleanSpaceBeforeDownloadEnabled(int downloadId) {
		// Read as a long and compared to 1L, unlike the int-based clean_app_cache_dir switch.
		return d.d(downloadId).d("clean_space_before_download_switch", 0L) == 1L;
	}

	public static long getStorageMinSize(int downloadId) {
		return d.d(downloadId).d("storage_min_size", 0L);
	}

	public static double getCleanMinInstallSize(int downloadId) {
		return d.d(downloadId).d("clean_min_install_size", 0.0D);
	}

	public static boolean isCleanFetchApkEnabled(int downloadId) {
		return d.d(downloadId).d("clean_fetch_apk_switch", 0L) == 1L;
	}

	public static long getCleanFetchApkHeadTimeout(int downloadId) {
		return d.d(downloadId).d("clean_fetch_apk_head_time_out", 800L);
	}

	public static boolean isCleanSpaceEnabled(int downloadId) {
		return d.d(downloadId).d("clean_space_switch", 0) == 1;
	}

	public static int getAppInstallDetectCount(DownloadCompletedEvent event) {
		return getSettingsFor(event).d("ttdownloader_app_install_detect_count", 15);
	}

	public static int getAppInstallDetectIntervalMs(DownloadCompletedEvent event) {
		return getSettingsFor(event).d("ttdownloader_app_install_detect_interval_ms", 20000);
	}

	public static long getAppInstallDetectSumTimestamp(DownloadCompletedEvent event) {
		return getSettingsFor(event).d("ttdownloader_app_install_detect_sum_timestamp", 600000L);
	}

	public static boolean isMarketInstallFinishPollingThreadEnabled(DownloadCompletedEvent event) {
		// A global value of 1 returns true without reading the event's settings; a global 0 or
		// missing key defers to the per-event value, so neither source can turn the switch off
		// while the other has it on.
		if (DownloadSdkConfig.getSettings().optInt("market_install_finish_opt_polling_thread", 0) == 1) {
			return true;
		} else {
			return getSettingsFor(event).d("market_install_finish_opt_polling_thread", 0) == 1;
		}
	}

	public static boolean isMarketInstallFinishOptEnabled(DownloadCompletedEvent event) {
		if (DownloadSdkConfig.getSettings().optInt("market_install_finish_opt_switch", 0) == 1) {
			return true;
		} else {
			return getSettingsFor(event).d("market_install_finish_opt_switch", 0) == 1;
		}
	}

	public static boolean isMarketInstallFinishBroadcastEnabled(DownloadCompletedEvent event) {
		if (DownloadSdkConfig.getSettings().optInt("market_install_finish_opt_broadcast", 0) == 1) {
			return true;
		} else {
			return getSettingsFor(event).d("market_install_finish_opt_broadcast", 0) == 1;
		}
	}

	public static int getInstallKeepReceiverTimeS(DownloadCompletedEvent event) {
		return getSettingsFor(event).d("app_install_keep_receiver_time_s", 60);
	}

	public static long getNextInstallMinInterval() {
		long value = DownloadSdkConfig.getSettings().optLong("next_install_min_interval");
		// optLong gives 0 for a missing or non-numeric key, and 0 is mapped to 10000, so zero
		// cannot be configured; e.g. absent gives 10000, while 5000 stays 5000.
		return value == 0L ? 10000L : value;
	}

	public static long getStartInstallInterval() {
		long value = DownloadSdkConfig.getSettings().optLong("start_install_interval");
		return value == 0L ? 300000L : value;
	}

	public static boolean isStartInstallAgainEnabled() {
		// optInt yields 0 for a missing key, so this is off unless set to exactly 1.
		return DownloadSdkConfig.getSettings().optInt("is_enable_start_install_again") == 1;
	}

	public static boolean isCancelPauseOptimiseWifiRetain(AppState appState) {
		// Both the switch and the state's wifi-only flag must hold; the flag is read only when the
		// switch is 1.
		return getSettingsFor(appState).d("cancel_pause_optimise_wifi_retain_switch", 0) == 1
				&& appState.isWifiOnly();
	}

	public static boolean isPauseReserveOnWifi(AppState appState) {
		return getSettingsFor(appState).d("pause_reserve_on_wifi", 0) == 1
				&& appState.isWifiOnly();
	}

	public static boolean isFixNotificationAnrEnabled() {
		return d.b().d("fix_notification_anr");
	}

	// --- Config resolution ---

	/**
	 * Resolves settings for an AppState. Priority: download id > ad config > download settings.
	 */
	@NonNull
	public static d getSettingsFor(AppState appState) {
		// A null state goes straight to d.b().
		if (appState == null) {
			return d.b();
		}
		// A download id of 0 is treated as unset; any non-zero id wins, even for ad downloads.
		if (appState.getDownloadId() != 0) {
			return d.d(appState.getDownloadId());
		}
		if (appState.isAd()) {
			// Ad states use the global "ad" JSON from getAdConfig rather than a per-ad model, and
			// pass null when that key is absent.
			return d.d(getAdConfig());
		}
		if (appState.getDownloadSettings() != null) {
			return d.d(appState.getDownloadSettings());
		}
		return d.b();
	}

	public static boolean isNeedRenameApk(d downloadSettings) {
		// A null argument yields false, whereas getExternalStoragePathType requires a non-null
		// one.
		return downloadSettings != null && downloadSettings.d("kllk_need_rename_apk", 0) == 1;
	}

	public static int getExternalStoragePathType(@NonNull d downloadSettings) {
		return downloadSettings.d("external_storage_permission_path_type", 0);
	}

	public static int getAdExternalStoragePathType(@NonNull AdModelInfo adModelInfo) {
		// Goes through resolveAdConfig, so ads using global settings see the merged JSON.
		return getExternalStoragePathType(getAdSettings(adModelInfo));
	}
}
