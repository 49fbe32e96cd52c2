/*
 * Captures a video event dispatcher and a DecoderCounters so that run() later hands both to
 * VideoRendererEventListener.EventDispatcher.OooO.
 */
package androidx.media3.exoplayer.video;

import androidx.media3.exoplayer.DecoderCounters;

public final class Oooo000_2 implements Runnable {
    public final DecoderCounters OooO0Oo;
    public final VideoRendererEventListener.EventDispatcher OooO0OO;

    public Oooo000_2(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters) {
        this.OooO0OO = eventDispatcher;
        this.OooO0Oo = decoderCounters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Oooo0_2 in this package has the same shape but calls OooOO0, so mixing the two up would
        // route to the other static method.
        VideoRendererEventListener.EventDispatcher.OooO(this.OooO0OO, this.OooO0Oo);
    }
}
