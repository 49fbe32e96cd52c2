/*
 * A Runnable that pairs a MediaControllerHolder with a MediaBrowser; run() passes both to
 * MediaBrowser.Builder.OooO00o on whatever thread executes it.
 */
package androidx.media3.session;

public final class Oooo000_2 implements Runnable {
    public final MediaControllerHolder OooO0OO;
    public final MediaBrowser OooO0Oo;

    public Oooo000_2(MediaControllerHolder mediaControllerHolder, MediaBrowser mediaBrowser) {
        this.OooO0OO = mediaControllerHolder;
        this.OooO0Oo = mediaBrowser;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MediaBrowser.Builder.OooO00o(this.OooO0OO, this.OooO0Oo);
    }
}
