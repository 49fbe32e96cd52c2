/*
 * A Consumer that forwards a fixed set of arguments to each listener it is given: it captures a
 * MediaBrowserImplBase, a String, an int and a LibraryParams, and accept() passes these plus the
 * listener to MediaBrowserImplBase.o000.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class Oooo0_2 implements Consumer {
    public final MediaBrowserImplBase OooO00o;
    public final String OooO0O0;
    public final int OooO0OO;
    public final MediaLibraryService.LibraryParams OooO0Oo;

    public Oooo0_2(MediaBrowserImplBase mediaBrowserImplBase, String str, int i, MediaLibraryService.LibraryParams libraryParams) {
        this.OooO00o = mediaBrowserImplBase;
        this.OooO0O0 = str;
        this.OooO0OO = i;
        this.OooO0Oo = libraryParams;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        // The incoming object is cast to MediaBrowser.Listener, so any other type throws
        // ClassCastException.
        MediaBrowserImplBase.o000(this.OooO00o, this.OooO0O0, this.OooO0OO, this.OooO0Oo, (MediaBrowser.Listener) obj);
    }
}
