/*
 * Wraps a layout manager as a Runnable so that whatever runs the task calls the manager's static
 * OooO0OO with that manager.
 */
package androidx.media3.ui;

public final class Oooo000_2 implements Runnable {
    public final PlayerControlViewLayoutManager OooO0OO;

    public Oooo000_2(PlayerControlViewLayoutManager manager) {
        this.OooO0OO = manager;
    }

    @Override
    public final void run() {
        PlayerControlViewLayoutManager.OooO0OO(this.OooO0OO);
    }
}
