/*
 * Inflates displayed download progress when both the pause_optimise_switch and
 * pause_optimise_pretend_download_percent_switch settings of a download are 1, mapping a percent p
 * strictly between 0 and 100 to the truncated value of 10 times the square root of p. For example
 * 25 becomes 50, 81 becomes 90 and 1 becomes 10; since 10√p is at least p for p up to 100, the
 * shown value never falls below the real one.
 */
package app.config2;

import com.ss.android.socialbase.downloader.uo.d;

import app.download.DownloadInfoSnapshot;

public class PauseOptimiser {

    public static DownloadInfoSnapshot applyPretendProgress(DownloadInfoSnapshot downloadingInfo) {
        // Overwrites downloadedBytes in the given snapshot and returns that same object.
        if (downloadingInfo != null && isPauseOptimiseEnabled((int) downloadingInfo.downloadId)) {
            int downloadId = (int) downloadingInfo.downloadId;
            downloadingInfo.downloadedBytes = computePretendProgress(downloadId, downloadingInfo.downloadedBytes, downloadingInfo.totalBytes);
        }
        return downloadingInfo;
    }

    public static long computePretendProgress(int downloadId, long currentProgress, long totalSize) {
        if (!isPauseOptimiseEnabled(downloadId)) {
            return currentProgress;
        }
        if (currentProgress <= 0) {
            return 0;
        }
        if (totalSize <= 0) {
            return currentProgress;
        }
        // Integer division truncates, so 255 of 1000 bytes gives 25 percent, which scales to 50,
        // and the method returns 500.
        int currentPercent = (int) (currentProgress * 100 / totalSize);
        int pretendPercent = scalePretendPercent(downloadId, currentPercent);
        return totalSize * pretendPercent / 100;
    }

    public static int scalePretendPercent(int downloadId, int percent) {
        // 进度不在 (0, 100) 区间或开关未开启时采用原有下载进度
        if (percent <= 0 || percent >= 100 || !isPauseOptimiseEnabled(downloadId)) {
            return percent;
        }
        double increaseDouble = 10 * Math.sqrt(percent);
        return (int) increaseDouble;
    }

    private static boolean isPauseOptimiseEnabled(int downloadId) {
        return d.d(downloadId).d("pause_optimise_pretend_download_percent_switch", 0) == 1
                && d.d(downloadId).d("pause_optimise_switch", 0) == 1;
    }
}
