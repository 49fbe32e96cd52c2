/*
 * Static lookups of a DownloadTask2 by url, uri, key, ad model, AppState or completion event, each
 * forwarding its arguments unchanged to the matching DownloadTaskRegistry method. No state is held
 * here, so what a lookup returns for an unknown item is decided by the registry.
 */
package app.download.support;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.config2.DownloadSdkConfig;

import downloadinfo.AdDownloadModel;
import downloadinfo.DownloadTask2;

import downloadmodel.AppState;
import downloadmodel.DownloadCompletedEvent;

public class DownloadInfoFacade {

	public static DownloadTask2 getDownloadInfo(Context context, String url) {
		return DownloadTaskRegistry.findByUrl(context, url);
	}

	/**
	 * Checks existence only, without returning the task.
	 */
	public static boolean hasDownloadInfo(Context context, String downloadUrl) {
		return DownloadTaskRegistry.hasInfo(context, downloadUrl);
	}

	public static DownloadTask2 getDownloadInfoByUri(Context context, Uri uri) {
		return DownloadTaskRegistry.findByUri(context, uri);
	}

	public static DownloadTask2 getDownloadInfoByKey(Context context, String key) {
		return DownloadTaskRegistry.findByKey(context, key);
	}

	public static DownloadTask2 getDownloadInfoWithModel(Context context, String key, AppState appState) {
		return DownloadTaskRegistry.findWithState(context, key, appState);
	}

	public static DownloadTask2 getDownloadInfoDefault(String url) {
		// Supplies the SDK-wide context from DownloadSdkConfig and then takes the same path as
		// getDownloadInfo.
		return getDownloadInfo(DownloadSdkConfig.getContext(), url);
	}

	public static DownloadTask2 getDownloadInfoFromModel(Context context, AdDownloadModel model, String downloadUrl) {
		return DownloadTaskRegistry.findByModel(context, model, downloadUrl);
	}

	public static DownloadTask2 getDownloadInfoByUrl(String downloadUrl, @NonNull AppState appState) {
		// This and getDownloadInfoByRecord need no Context; their state or event argument is
		// marked non-null instead.
		return DownloadTaskRegistry.findByUrlAndState(downloadUrl, appState);
	}

	public static DownloadTask2 getDownloadInfoByRecord(@NonNull DownloadCompletedEvent event, String downloadUrl, String fileName) {
		return DownloadTaskRegistry.findByEvent(event, downloadUrl, fileName);
	}
}
