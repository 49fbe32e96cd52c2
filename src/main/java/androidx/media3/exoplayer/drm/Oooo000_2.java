/*
 * Defers one DRM listener callback: the dispatcher, the target listener and an Exception are
 * captured now, and run() passes all three to DrmSessionEventListener.EventDispatcher.OooO0OO.
 */
package androidx.media3.exoplayer.drm;

public final class Oooo000_2 implements Runnable {
    public final DrmSessionEventListener OooO0Oo;
    public final Exception OooO0o0;
    public final DrmSessionEventListener.EventDispatcher OooO0OO;

    public Oooo000_2(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener, Exception exc) {
        this.OooO0OO = eventDispatcher;
        this.OooO0Oo = drmSessionEventListener;
        this.OooO0o0 = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The Exception keeps the stack trace from where it was created, not from where run()
        // executes.
        DrmSessionEventListener.EventDispatcher.OooO0OO(this.OooO0OO, this.OooO0Oo, this.OooO0o0);
    }
}
