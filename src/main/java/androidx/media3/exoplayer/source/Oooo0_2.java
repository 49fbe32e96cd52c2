/*
 * Defers a load event that carries an error: it captures the dispatcher, the listener, a
 * LoadEventInfo, a MediaLoadData, an IOException and a boolean, and run() passes all six to
 * MediaSourceEventListener.EventDispatcher.OooO0Oo.
 */
package androidx.media3.exoplayer.source;

import java.io.IOException;

public final class Oooo0_2 implements Runnable {
    public final MediaSourceEventListener OooO0Oo;
    public final LoadEventInfo OooO0o0;
    public final MediaLoadData OooO0o;
    public final IOException OooO0oO;
    /**
     * This boolean comes from the constructor's last parameter, and only the callee gives it
     * meaning.
     */
    public final boolean OooO0oo;
    public final MediaSourceEventListener.EventDispatcher OooO0OO;

    public Oooo0_2(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        this.OooO0OO = eventDispatcher;
        this.OooO0Oo = mediaSourceEventListener;
        this.OooO0o0 = loadEventInfo;
        this.OooO0o = mediaLoadData;
        this.OooO0oO = iOException;
        this.OooO0oo = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The arguments match the constructor parameters one for one and in the same order.
        MediaSourceEventListener.EventDispatcher.OooO0Oo(this.OooO0OO, this.OooO0Oo, this.OooO0o0, this.OooO0o, this.OooO0oO, this.OooO0oo);
    }
}
