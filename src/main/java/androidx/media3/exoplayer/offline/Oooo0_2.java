/*
 * Adapts CacheWriter progress callbacks to a ProgressiveDownloader: each onProgress call forwards
 * its three long values, in order, to ProgressiveDownloader.OooO00o together with that downloader.
 */
package androidx.media3.exoplayer.offline;

import androidx.media3.datasource.cache.CacheWriter;

public final class Oooo0_2 implements CacheWriter.ProgressListener {
    public final ProgressiveDownloader OooO00o;

    public Oooo0_2(ProgressiveDownloader progressiveDownloader) {
        this.OooO00o = progressiveDownloader;
    }

    @Override // androidx.media3.datasource.cache.CacheWriter.ProgressListener
    public final void onProgress(long j, long j2, long j3) {
        // The values pass through unchanged, with no scaling or checks here.
        ProgressiveDownloader.OooO00o(this.OooO00o, j, j2, j3);
    }
}
