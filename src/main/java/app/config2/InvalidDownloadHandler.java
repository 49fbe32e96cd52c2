/*
 * When the setting forbid_invalidte_download_file_install equals 1, handles a failed download by
 * deleting its file, passing its h() value to h.hc(context).tc, and then, on the main thread,
 * showing a retry message and calling onDownloadFailed on the ad model registered under the
 * download key. One shared instance is created lazily.
 */
package app.config2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.component.utils.mq;
import com.ss.android.socialbase.downloader.downloader.h;
import com.ss.android.socialbase.downloader.h.b;

import java.io.File;

import app.download.manager.DownloadProcessor;

public class InvalidDownloadHandler {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static InvalidDownloadHandler instance;

    private Handler mainHandler = null;

    public static InvalidDownloadHandler getInstance() {
        if (instance == null) {
            synchronized (InvalidDownloadHandler.class) {
                if (instance == null) {
                    instance = new InvalidDownloadHandler();
                }
            }
        }
        return instance;
    }

    public void handleDownloadFailure(final Context context, b downloadInfo) {
        if (!isForbidInvalidInstall()) {
            return;
        }
        if (downloadInfo == null) {
            return;
        }

        try {
            File downloadedFile = new File(downloadInfo.mk(), downloadInfo.gb());
            if (downloadedFile.isFile() && downloadedFile.exists()) {
                downloadedFile.delete();
            }
        } catch (Exception e) {
            mq.d(e);
        }

        // Created on first use and bound to the main looper, so the posted work runs on the main
        // thread whatever thread calls this method.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        final String downloadKey = downloadInfo.tc();

        h.hc(context).tc(downloadInfo.h());

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The message is shown with the stored application context, not the context passed
                // to handleDownloadFailure.
                DownloadSdkConfig.getMessageHandler()
                        .d(3, DownloadSdkConfig.getContext(), null, "下载失败，请重试！", null, 0);
                AdModelOwner model = DownloadProcessor.getInstance().getAdModelOwner(downloadKey);
                if (model != null) {
                    model.onDownloadFailed();
                }
            }
        });
    }

    /**
     * A missing key defaults to 0, so the handling stays off unless the setting is exactly 1.
     */
    public boolean isForbidInvalidInstall() {
        return DownloadSdkConfig.getSettings()
                .optInt("forbid_invalidte_download_file_install", 0) == 1;
    }
}
