/*
 * Captures a point-in-time copy of download state in plain fields so that two captures can be
 * compared by value. copyFrom fills the fields from calls on an object of type b. equals and
 * hashCode both use the same four fields: id, status, downloaded bytes and save path.
 */
package app.download;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.h.b;
import com.ss.android.socialbase.downloader.u.d;

import java.util.Arrays;

public class DownloadInfoSnapshot {

    /**
     * The value -1 marks each numeric field as unfilled until copyFrom runs.
     */
    public long downloadId = -1;
    public int status = -1;
    public long downloadedBytes = -1;
    public long totalBytes = -1;
    public int errorCode = 0;
    public boolean resumable;
    public String savePath;

    public void copyFrom(b downloadInfo) {
        // A null argument leaves every field unchanged, so a fresh snapshot keeps its -1 defaults.
        if (downloadInfo == null) {
            return;
        }
        downloadId = downloadInfo.h();
        status = downloadInfo.w();
        totalBytes = downloadInfo.js();
        downloadedBytes = downloadInfo.mb();
        savePath = downloadInfo.k();
        d baseException = downloadInfo.lt();
        // errorCode is reset to 0 when lt() returns null, so a snapshot reused for several copies
        // does not keep an old code.
        if (baseException != null) {
            errorCode = baseException.d();
        } else {
            errorCode = 0;
        }
        resumable = downloadInfo.np();
    }

    @Override
    public boolean equals(Object obj) {
        // Any argument that is not a snapshot, null included, falls back to Object identity
        // equality.
        if (!(obj instanceof DownloadInfoSnapshot) || obj == null) {
            return super.equals(obj);
        }
        DownloadInfoSnapshot other = (DownloadInfoSnapshot) obj;
        boolean isSameDownloadId = (downloadId == other.downloadId);
        boolean isSameStatus = (status == other.status);
        boolean isSameDownloadedBytes = (downloadedBytes == other.downloadedBytes);
        // TextUtils.isEmpty treats null and "" alike, so two empty paths match; otherwise both
        // must be non-empty and equal by String.equals.
        boolean isSameSavePath = (TextUtils.isEmpty(savePath) && TextUtils.isEmpty(other.savePath)) || (!TextUtils.isEmpty(savePath) && !TextUtils.isEmpty(other.savePath) && savePath.equals(other.savePath));
        // totalBytes, errorCode and resumable are left out, so snapshots that differ only in those
        // compare equal.
        return isSameDownloadId && isSameStatus && isSameDownloadedBytes && isSameSavePath;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{downloadId, status, downloadedBytes, savePath});
    }
}
