/*
 * Defers one media-source load event: a dispatcher, the listener to notify, a LoadEventInfo and a
 * MediaLoadData are captured at construction, and run() passes them to
 * MediaSourceEventListener.EventDispatcher.OooO0OO.
 */
package androidx.media3.exoplayer.source;

public final class Oooo000_2 implements Runnable {
    public final MediaSourceEventListener OooO0Oo;
    public final LoadEventInfo OooO0o0;
    public final MediaLoadData OooO0o;
    public final MediaSourceEventListener.EventDispatcher OooO0OO;

    public Oooo000_2(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        this.OooO0OO = eventDispatcher;
        this.OooO0Oo = mediaSourceEventListener;
        this.OooO0o0 = loadEventInfo;
        this.OooO0o = mediaLoadData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // All four fields are final, so running this more than once repeats the same call with the
        // same objects.
        MediaSourceEventListener.EventDispatcher.OooO0OO(this.OooO0OO, this.OooO0Oo, this.OooO0o0, this.OooO0o);
    }
}
