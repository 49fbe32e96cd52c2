/*
 * A Runnable that wraps a DefaultAudioSink so that a later run() hands it to
 * DefaultAudioSink.OooO0O0 on whichever thread executes it.
 */
package androidx.media3.exoplayer.audio;

public final class Oooo000_2 implements Runnable {
    public final DefaultAudioSink OooO0OO;

    public Oooo000_2(DefaultAudioSink defaultAudioSink) {
        this.OooO0OO = defaultAudioSink;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DefaultAudioSink.OooO0O0(this.OooO0OO);
    }
}
