/*
 * Captures a dispatcher and one DrmSessionEventListener so that run() can later call
 * DrmSessionEventListener.EventDispatcher.OooO0o with them, on whatever thread executes it.
 */
package androidx.media3.exoplayer.drm;

public final class Oooo0_2 implements Runnable {
    public final DrmSessionEventListener OooO0Oo;
    public final DrmSessionEventListener.EventDispatcher OooO0OO;

    public Oooo0_2(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener) {
        this.OooO0OO = eventDispatcher;
        this.OooO0Oo = drmSessionEventListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Nothing is captured here beyond the dispatcher and the listener.
        DrmSessionEventListener.EventDispatcher.OooO0o(this.OooO0OO, this.OooO0Oo);
    }
}
