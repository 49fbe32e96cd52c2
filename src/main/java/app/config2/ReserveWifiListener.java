/*
 * Reports each reserve-WiFi callback as a pause_reserve_wifi event, carrying the source and status
 * in a JSON extra and attaching whatever model DownloadModelResolver returns for the download.
 */
package app.config2;

import com.bytedance.sdk.component.utils.mq;
import com.ss.android.socialbase.downloader.downloader.rf;
import com.ss.android.socialbase.downloader.h.b;

import app.download.model.DownloadModelResolver;

import app.download.event.DownloadEventReporter;

import app.download.data.DownloadCompletedEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class ReserveWifiListener implements rf {
    @Override
    public void d(b downloadInfo, int source, int status) {
        DownloadCompletedEvent event = DownloadModelResolver.getInstance().getModel(downloadInfo);
        JSONObject extra = new JSONObject();
        // A JSON failure is only logged; the event is still reported with the fields added so far.
        try {
            extra.putOpt("reserve_wifi_source", source);
            extra.putOpt("reserve_wifi_status", status);
        } catch (JSONException e) {
            mq.d(e);
        }
        DownloadEventReporter.getInstance().reportEvent("pause_reserve_wifi", extra, event);
    }
}
