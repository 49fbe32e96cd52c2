/*
 * Implements k for download records. hc returns true only for a non-null task, with
 * AppInstallConfig.isFixNotificationAnrEnabled() true and ji() null. d looks up PackageInfo
 * through DownloadStatusUtils and passes its versionCode to task.gb only when a PackageInfo is
 * found.
 */
package app.download.notify;

import android.content.pm.PackageInfo;

import com.ss.android.socialbase.downloader.c.k;
import com.ss.android.socialbase.downloader.h.b;
import com.ss.android.socialbase.downloader.u.d;

import app.config2.DownloadSdkConfig;

import app.download.status.DownloadStatusUtils;

import app.download.support.AppInstallConfig;

public class VersionCodeUpdater implements k {
    @Override
    public void d(b task) throws d {
        PackageInfo pkg = DownloadStatusUtils.getPackageInfo(DownloadSdkConfig.getContext(), task, task.mk(), task.gb());
        if (pkg != null) {
            task.gb(pkg.versionCode);
        }
    }

    @Override
    public boolean hc(b task) {
        return task != null && AppInstallConfig.isFixNotificationAnrEnabled() && task.ji() == null;
    }
}
