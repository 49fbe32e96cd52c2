/*
 * A Runnable that, when run, passes its captured DownloadService.ForegroundNotificationUpdater to
 * the static ForegroundNotificationUpdater.OooO00o and holds no other state.
 */
package androidx.media3.exoplayer.offline;

public final class Oooo000_2 implements Runnable {
    public final DownloadService.ForegroundNotificationUpdater OooO0OO;

    public Oooo000_2(DownloadService.ForegroundNotificationUpdater foregroundNotificationUpdater) {
        this.OooO0OO = foregroundNotificationUpdater;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DownloadService.ForegroundNotificationUpdater.OooO00o(this.OooO0OO);
    }
}
