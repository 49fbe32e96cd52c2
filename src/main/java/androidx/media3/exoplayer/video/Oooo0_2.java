/*
 * Holds a video event dispatcher and a DecoderCounters and, on run(), passes both to
 * VideoRendererEventListener.EventDispatcher.OooOO0.
 */
package androidx.media3.exoplayer.video;

import androidx.media3.exoplayer.DecoderCounters;

public final class Oooo0_2 implements Runnable {
    public final DecoderCounters OooO0Oo;
    public final VideoRendererEventListener.EventDispatcher OooO0OO;

    public Oooo0_2(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters) {
        this.OooO0OO = eventDispatcher;
        this.OooO0Oo = decoderCounters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // This class differs from Oooo000_2 in this package only in its target method, OooOO0
        // rather than OooO.
        VideoRendererEventListener.EventDispatcher.OooOO0(this.OooO0OO, this.OooO0Oo);
    }
}
