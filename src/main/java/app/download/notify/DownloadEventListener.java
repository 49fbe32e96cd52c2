/*
 * Handles download events by id for the b interface. Each method looks up the record for
 * downloadId through h.hc(context).gb and resolves a DownloadCompletedEvent from it with
 * DownloadModelResolver. If either step yields null, the event is dropped with no report. d sends
 * events through reportEvent, adding install info and model_id for install_view_result. hc
 * forwards extra unchanged through reportSdkEvent.
 */
package app.download.notify;

import com.ss.android.socialbase.downloader.downloader.h;
import com.ss.android.socialbase.downloader.gb.b;

import app.config2.DownloadSdkConfig;

import app.download.resolver.DownloadModelResolver;

import app.download.event.DownloadEventReporter;

import app.download.model.DownloadCompletedEvent;

import app.download.support.AppUtils;

import org.json.JSONObject;

public class DownloadEventListener implements b {
    @Override
    public void d(int downloadId, String eventTag, JSONObject extra) {
        com.ss.android.socialbase.downloader.h.b downloadInfo = h.hc(DownloadSdkConfig.getContext()).gb(downloadId);
        if (downloadInfo == null) {
            return;
        }
        DownloadCompletedEvent event = DownloadModelResolver.getInstance().resolveModel(downloadInfo);
        if (event == null) {
            return;
        }
        if ("install_view_result".equals(eventTag)) {
            // The additions below go into the object returned by AppUtils.copyJson, and that
            // object, not the one passed in, is what gets reported.
            extra = AppUtils.copyJson(extra);
            app.download.manager.InstallResultHelper.appendInstallInfo(extra, downloadInfo);
            AppUtils.putJson(extra, "model_id", event.getModelId());
        }
        DownloadEventReporter.getInstance().reportEvent(eventTag, extra, event);
    }

    @Override
    public void hc(int downloadId, String eventTag, JSONObject extra) {
        com.ss.android.socialbase.downloader.h.b downloadInfo = h.hc(DownloadSdkConfig.getContext()).gb(downloadId);
        if (downloadInfo == null) {
            return;
        }
        DownloadCompletedEvent event = DownloadModelResolver.getInstance().resolveModel(downloadInfo);
        if (event == null) {
            return;
        }
        DownloadEventReporter.getInstance().reportSdkEvent(eventTag, extra, event);
    }

}
