/*
 * Lets this object be set as a click listener: each click calls the manager's static OooO0o with
 * the manager and the clicked view.
 */
package androidx.media3.ui;

import android.view.View;

public final class Oooo0_2 implements View.OnClickListener {
    public final PlayerControlViewLayoutManager OooO0OO;

    public Oooo0_2(PlayerControlViewLayoutManager manager) {
        this.OooO0OO = manager;
    }

    @Override
    public final void onClick(View view) {
        PlayerControlViewLayoutManager.OooO0o(this.OooO0OO, view);
    }
}
