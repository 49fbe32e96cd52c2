/*
 * Captures an AudioSink.Listener and an AudioTrackConfig so that run() can pass both to
 * DefaultAudioSink.OooO0OO on the thread that executes it.
 */
package androidx.media3.exoplayer.audio;

public final class Oooo0_2 implements Runnable {
    public final AudioSink.Listener OooO0OO;
    public final AudioSink.AudioTrackConfig OooO0Oo;

    public Oooo0_2(AudioSink.Listener listener, AudioSink.AudioTrackConfig audioTrackConfig) {
        this.OooO0OO = listener;
        this.OooO0Oo = audioTrackConfig;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The listener goes first and the config second, as given to the constructor.
        DefaultAudioSink.OooO0OO(this.OooO0OO, this.OooO0Oo);
    }
}
